package com.cynoza.view;

import android.view.View;

import com.cynoza.view.animation.ViewPropertyAnimation;

/**
 * Each setter stores the value in a ViewPropertyAnimation attached to the view below API 11, where
 * View lacks these properties. Otherwise it calls the native View setter.
 */
public final class ViewPropertyCompat {

  /**
   * On the legacy path the View's own fields are untouched. The value lives in the attached
   * animation and is lost if another animation replaces it on the view.
   */
  public static void setAlpha(View v, float value) {
    if (ViewPropertyAnimation.useLegacy) {
      ViewPropertyAnimation.wrap(v).setAlpha(value);
    } else {
      ViewPropertyFallback.setAlpha(v, value);
    }
  }

  /**
   * A pivot given here is in view-local pixels. Until one is set, the legacy path pivots around
   * the view centre.
   */
  public static void setPivotX(View v, float value) {
    if (ViewPropertyAnimation.useLegacy) {
      ViewPropertyAnimation.wrap(v).setPivotX(value);
    } else {
      ViewPropertyFallback.setPivotX(v, value);
    }
  }

  public static void setPivotY(View v, float value) {
    if (ViewPropertyAnimation.useLegacy) {
      ViewPropertyAnimation.wrap(v).setPivotY(value);
    } else {
      ViewPropertyFallback.setPivotY(v, value);
    }
  }

  public static void setRotation(View v, float value) {
    if (ViewPropertyAnimation.useLegacy) {
      ViewPropertyAnimation.wrap(v).setRotation(value);
    } else {
      ViewPropertyFallback.setRotation(v, value);
    }
  }

  public static void setRotationX(View v, float value) {
    if (ViewPropertyAnimation.useLegacy) {
      ViewPropertyAnimation.wrap(v).setRotationX(value);
    } else {
      ViewPropertyFallback.setRotationX(v, value);
    }
  }

  public static void setRotationY(View v, float value) {
    if (ViewPropertyAnimation.useLegacy) {
      ViewPropertyAnimation.wrap(v).setRotationY(value);
    } else {
      ViewPropertyFallback.setRotationY(v, value);
    }
  }

  public static void setScaleX(View v, float value) {
    if (ViewPropertyAnimation.useLegacy) {
      ViewPropertyAnimation.wrap(v).setScaleX(value);
    } else {
      ViewPropertyFallback.setScaleX(v, value);
    }
  }

  public static void setScaleY(View v, float value) {
    if (ViewPropertyAnimation.useLegacy) {
      ViewPropertyAnimation.wrap(v).setScaleY(value);
    } else {
      ViewPropertyFallback.setScaleY(v, value);
    }
  }

  public static void setTranslationX(View v, float value) {
    if (ViewPropertyAnimation.useLegacy) {
      ViewPropertyAnimation.wrap(v).setTranslationX(value);
    } else {
      ViewPropertyFallback.setTranslationX(v, value);
    }
  }

  public static void setTranslationY(View v, float value) {
    if (ViewPropertyAnimation.useLegacy) {
      ViewPropertyAnimation.wrap(v).setTranslationY(value);
    } else {
      ViewPropertyFallback.setTranslationY(v, value);
    }
  }
}
