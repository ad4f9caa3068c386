/*
 * Supplies the help screen's content: a multi-section text built line by line, and a pair of
 * horizontal slide animations that move a view out to the left and back in again.
 */
package dictionary.app;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class HelpAnimations {

	/**
	 * Each numbered section starts with a heading line. Items are indented by four tab characters,
	 * prefixed with their number in parentheses and followed by a newline, and a blank line
	 * separates the sections.
	 */
	public StringBuffer getHelpText() {
		StringBuffer text = new StringBuffer();
		text.append("当前软件版本:V2.3(2015-05-20)\n\n");
		
		text.append("1:宝典中的金币及星星的获取与作用:\n");
		text.append("\t\t\t\t").append("(1)").append("金币用来下载书籍到本地,星星则是用来标志已下载多少书籍.");
		text.append("\n");
		
		text.append("\t\t\t\t").append("(2)").append("每把一本书籍下载到本地扣除100金币,增加一颗星 ");
		text.append("\n");
		
		text.append("\t\t\t\t").append("(3)").append("每看完一本已下载书籍可获取100金币,挑战测试成功也可获得100金币.");
		text.append("\n");
		
		text.append("\t\t\t\t").append("(4)").append("在(2),(3)项中扣除金币,和获得金币,星星,只有第一次有效,第二次起无效.\n\n");
		
		
		text.append("2:宝典中的模块及作用:\n");
		text.append("\t\t\t\t").append("(1)").append("已下载:可以显示已下载书籍,并可对其长按不动进行删除操作,单击进入书籍阅读界面.");
		text.append("\n");
		
		text.append("\t\t\t\t").append("(2)").append("课程库:该界面显示所有课目及其所有书籍封面,可以单击对其进行下载,不过下载需要足够的金币.");
		text.append("\n");
		
		text.append("\t\t\t\t").append("(3)").append("排行榜:该界面会按年度总推荐,用户学习数,用户挑战数,及用户下载数进行排榜,取前三名.可以单击进行下载.注意,在该榜单中的书籍只能单独下载,即如课程库中正在下载,则该榜单书籍不可进行下载.");
		text.append("\n");
		
		text.append("\t\t\t\t").append("(4)").append("挑战："+"该功能是对个人学习的一次小测试，总成绩为100分，题目数不定，测试通过条件为成绩为100分通过，否则为挑战失败.");
		text.append("\n");
		
		text.append("\n");

		text.append("3:在阅读书籍时可以对已下载书籍进行随时笔记功能:");
		text.append("\n");
		
		text.append("\t\t\t\t").append("(1)").append("单击”编辑”可对当前书籍当前页进行标记;");
		text.append("\n");
		
		text.append("\t\t\t\t").append("(2)").append("点击”清除”可删除当前页标记;");
		text.append("\n");
		
		text.append("\t\t\t\t").append("(3)").append("笔记本则是可以对当前页进行一些用户想记下的文字输入.");
		text.append("\n");
		
		text.append("\t\t\t\t").append("分享:").append("\n\n");
		
		return text;
	}

	public Animation getSlideOutAnimation() {
		// Moves from the view's own position to one full parent width to the left, with no
		// vertical change; the accelerating interpolator starts it slowly and finishes it fast
		// over 500 ms.
		TranslateAnimation slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, 
				Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 
				0f, Animation.RELATIVE_TO_PARENT, 0f); 

		slideOutAnimation.setDuration(500);
		slideOutAnimation.setInterpolator(new AccelerateInterpolator()); 
		return slideOutAnimation;
	}
	public Animation getSlideInAnimation() {
		// Mirror of the slide-out: starts one parent width to the left and ends at the view's own
		// position, with the same 500 ms accelerating curve.
		TranslateAnimation slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 
				-1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 
				0f, Animation.RELATIVE_TO_PARENT, 0f); 
		slideInAnimation.setDuration(500);
		slideInAnimation.setInterpolator(new AccelerateInterpolator());
		return slideInAnimation;
	}

}
