/*
 * The eleven page-turn effects that JazzyViewPager.transform switches on.
 */
package view;

/**
 * 翻页效果。常量名即R.array.jazzy_effects和选项菜单中的名称（Book用valueOf取），
 * 顺序与attrs.xml里style1的枚举值一致。
 */
public enum TransitionEffect {
	Standard, Tablet, CubeIn, CubeOut, Flip, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
}
