/*
 * Creates PremiumPitchLauncher objects from a single PremiumPitchType provider. That provider is
 * resolved on every get() call, so each launcher receives whatever value the provider yields at
 * that moment.
 */
package com.zalvara.android.ui.chat.meet_tab;

import com.zalvara.android.ui.relationship.views.PremiumPitchType;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumPitchLauncher_Factory implements Factory<PremiumPitchLauncher> {
  private final Provider<PremiumPitchType> premiumPitchTypeProvider;

  public PremiumPitchLauncher_Factory(
      Provider<PremiumPitchType> premiumPitchTypeProvider) {
    this.premiumPitchTypeProvider = premiumPitchTypeProvider;
  }

  @Override
  public PremiumPitchLauncher get() {
    // No instance is cached, and each call returns a new launcher.
    return newInstance(premiumPitchTypeProvider.get());
  }

  public static PremiumPitchLauncher_Factory create(
      Provider<PremiumPitchType> premiumPitchTypeProvider) {
    return new PremiumPitchLauncher_Factory(premiumPitchTypeProvider);
  }

  /**
   * This static path serves callers that already have a PremiumPitchType, skipping the provider
   * entirely.
   */
  public static PremiumPitchLauncher newInstance(PremiumPitchType premiumPitchType) {
    return new PremiumPitchLauncher(premiumPitchType);
  }
}
