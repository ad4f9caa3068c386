package com.cynoza.view;

import android.view.View;

/**
 * These calls need API 11. Keeping them in their own class means ViewPropertyCompat never
 * references methods that older versions lack.
 */
final class ViewPropertyFallback {

  static void setAlpha(View v, float value) {
    v.setAlpha(value);
  }

  static void setPivotX(View v, float value) {
    v.setPivotX(value);
  }

  static void setPivotY(View v, float value) {
    v.setPivotY(value);
  }

  static void setRotation(View v, float value) {
    v.setRotation(value);
  }

  static void setRotationX(View v, float value) {
    v.setRotationX(value);
  }

  static void setRotationY(View v, float value) {
    v.setRotationY(value);
  }

  static void setScaleX(View v, float value) {
    v.setScaleX(value);
  }

  static void setScaleY(View v, float value) {
    v.setScaleY(value);
  }

  static void setTranslationX(View v, float value) {
    v.setTranslationX(value);
  }

  static void setTranslationY(View v, float value) {
    v.setTranslationY(value);
  }
}
