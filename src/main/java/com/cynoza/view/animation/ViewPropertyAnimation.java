package com.cynoza.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Emulates view properties on old platforms. A zero-length animation with fillAfter keeps
 * reapplying the stored transform, and each view has at most one cached instance.
 */
public final class ViewPropertyAnimation extends Animation {

  /**
   * Build.VERSION.SDK is a string, so it is parsed. View gained these setters at API 11.
   */
  public static final boolean useLegacy =
      (Integer.valueOf(Build.VERSION.SDK).intValue() < 11);

  /**
   * Weak keys let views be collected while cached.
   */
  private static final WeakHashMap<View, ViewPropertyAnimation>
      animationCache = new WeakHashMap<View, ViewPropertyAnimation>();

  /**
   * The view is held weakly because the cache holds this value strongly. A strong reference here
   * would keep the cache key alive forever.
   */
  private final WeakReference<View> viewRef;

  private final Camera camera = new Camera();
  private final RectF bounds = new RectF();
  private final RectF invalidateRect = new RectF();

  private final Matrix matrix = new Matrix();

  private float alpha = 1f;

  private float pivotX;
  private boolean pivotXSet;
  private float pivotY;

  private float rotationX;
  private float rotationY;
  private float rotation;
  private float scaleX = 1f;
  private float scaleY = 1f;
  private float translationX;
  private float translationY;

  private ViewPropertyAnimation(View view) {
    setDuration(0);
    setFillAfter(true);
    view.setAnimation(this);
    viewRef = new WeakReference<View>(view);
  }

  public static ViewPropertyAnimation wrap(View view) {
    ViewPropertyAnimation vpa = animationCache.get(view);
    // Creates a fresh instance with default values when another animation has replaced ours on the
    // view.
    if (vpa == null || vpa != view.getAnimation()) {
      vpa = new ViewPropertyAnimation(view);
      animationCache.put(view, vpa);
    }
    return vpa;
  }

  private void updateBounds() {
    View view = viewRef.get();
    if (view != null) {
      computeBounds(bounds, view);
    }
  }

  /**
   * Order matters: rotate about the pivot, then scale about the pivot, then translate.
   */
  private void transformMatrix(Matrix matrix, View view) {

    final float w = view.getWidth();
    final float h = view.getHeight();
    final float pX = pivotXSet ? pivotX : (w / 2f);
    final float pY = pivotXSet ? pivotY : (h / 2f);

    final float rX = rotationX;
    final float rY = rotationY;
    final float rZ = rotation;
    if ((rX != 0) || (rY != 0) || (rZ != 0)) {

      final Camera camera = this.camera;
      camera.save();

      camera.rotateX(rX);
      camera.rotateY(rY);
      camera.rotateZ(-rZ);

      camera.getMatrix(matrix);

      camera.restore();

      // Moves the camera rotation's centre from the origin to the pivot.
      matrix.preTranslate(-pX, -pY);
      matrix.postTranslate(pX, pY);
    }

    final float sX = scaleX;
    final float sY = scaleY;
    if ((sX != 1.0f) || (sY != 1.0f)) {
      matrix.postScale(sX, sY);
      // Keeps the pivot fixed under scaling. With w=100, pX=50, sX=2, the shift is -50, so point
      // 50 maps to 100 and back to 50.
      matrix.postTranslate(-(pX / w) * (sX * w - w),
          -(pY / h) * (sY * h - h));
    }

    matrix.postTranslate(translationX, translationY);
  }

  /**
   * Gives the transformed rectangle in parent coordinates, ordered so left<=right and top<=bottom.
   */
  private void computeBounds(RectF bounds, View view) {
    bounds.set(0, 0, view.getWidth(), view.getHeight());

    final Matrix matrix = this.matrix;
    matrix.reset();
    transformMatrix(matrix, view);
    matrix.mapRect(bounds);
    bounds.offset(view.getLeft(), view.getTop());

    if (bounds.right < bounds.left) {
      final float f = bounds.right;
      bounds.right = bounds.left;
      bounds.left = f;
    }
    if (bounds.bottom < bounds.top) {
      final float f = bounds.top;
      bounds.top = bounds.bottom;
      bounds.bottom = f;
    }
  }

  private void invalidateParent() {
    final View view = viewRef.get();
    if (view == null || view.getParent() == null) {
      return;
    }

    final RectF invalidateRect = this.invalidateRect;
    computeBounds(invalidateRect, view);
    // The old bounds come from updateBounds, run before the field changed. The union makes the
    // parent repaint both the area left and the area entered.
    invalidateRect.union(bounds);

    ((View) view.getParent()).invalidate(
        (int) Math.floor(invalidateRect.left),
        (int) Math.floor(invalidateRect.top),
        (int) Math.ceil(invalidateRect.right),
        (int) Math.ceil(invalidateRect.bottom));
  }

  /**
   * Alpha does not move the view, so redrawing the view itself is enough.
   */
  public void setAlpha(float value) {
    if (alpha != value) {
      alpha = value;
      View view = viewRef.get();
      if (view != null) {
        view.invalidate();
      }
    }
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    View view = viewRef.get();
    if (view != null) {
      t.setAlpha(alpha);
      transformMatrix(t.getMatrix(), view);
    }
  }

  /**
   * updateBounds must run before the field changes so the old area is recorded. Equal values cause
   * no redraw.
   */
  public void setPivotX(float pivotX) {
    if (!pivotXSet || this.pivotX != pivotX) {
      updateBounds();
      pivotXSet = true;
      this.pivotX = pivotX;
      invalidateParent();
    }
  }

  public void setPivotY(float pivotY) {
    if (!pivotXSet || this.pivotY != pivotY) {
      updateBounds();
      pivotXSet = true;
      this.pivotY = pivotY;
      invalidateParent();
    }
  }

  public void setRotation(float rotation) {
    if (this.rotation != rotation) {
      updateBounds();
      this.rotation = rotation;
      invalidateParent();
    }
  }

  public void setRotationX(float rotationX) {
    if (this.rotationX != rotationX) {
      updateBounds();
      this.rotationX = rotationX;
      invalidateParent();
    }
  }

  public void setRotationY(float rotationY) {
    if (this.rotationY != rotationY) {
      updateBounds();
      this.rotationY = rotationY;
      invalidateParent();
    }
  }

  public void setScaleX(float scaleX) {
    if (this.scaleX != scaleX) {
      updateBounds();
      this.scaleX = scaleX;
      invalidateParent();
    }
  }

  public void setScaleY(float scaleY) {
    if (this.scaleY != scaleY) {
      updateBounds();
      this.scaleY = scaleY;
      invalidateParent();
    }
  }

  public void setTranslationX(float translationX) {
    if (this.translationX != translationX) {
      updateBounds();
      this.translationX = translationX;
      invalidateParent();
    }
  }

  public void setTranslationY(float translationY) {
    if (this.translationY != translationY) {
      updateBounds();
      this.translationY = translationY;
      invalidateParent();
    }
  }

}
