/*
 * Counts down once and, when it finishes, slides the login fragment's guide image out to the right
 * and hides it; onTick is empty, so only the total duration matters.
 */
package com.belvalin.android.healthcitydoctor_wonders.ui.login;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;

class GuideHideTimer extends CountDownTimer {
  final LoginFragment fragment;

  GuideHideTimer(LoginFragment fragment, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }

  @Override
  public void onTick(long millisUntilFinished) {

  }

  @Override
  public void onFinish() {
    Animation rightOutAnim = AnimationUtils.loadAnimation(AppApplication.getAppContext(), R.anim.translate_out_from_right);
    // The slide-out animation is attached before the view is set to GONE so that it plays as the
    // image disappears.
    fragment.imgGuide.setAnimation(rightOutAnim);
    fragment.imgGuide.setVisibility(View.GONE);
  }
}
