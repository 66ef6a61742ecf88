/*
 * Sets the relationshipModel field on a MeetOnlineMemberViewHolder that has already been
 * constructed, because that dependency is assigned after construction and not passed to a
 * constructor.
 */
package com.zalvara.android.ui.chat.meet_tab;

import com.zalvara.android.model.relationship.RelationshipModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetOnlineMemberViewHolder_MembersInjector
    implements MembersInjector<MeetOnlineMemberViewHolder> {
  private final Provider<RelationshipModel> relationshipModelProvider;

  public MeetOnlineMemberViewHolder_MembersInjector(
      Provider<RelationshipModel> relationshipModelProvider) {
    this.relationshipModelProvider = relationshipModelProvider;
  }

  public static MembersInjector<MeetOnlineMemberViewHolder> create(
      Provider<RelationshipModel> relationshipModelProvider) {
    return new MeetOnlineMemberViewHolder_MembersInjector(relationshipModelProvider);
  }

  @Override
  public void injectMembers(MeetOnlineMemberViewHolder instance) {
    // The provider is resolved once per call, so each holder gets whatever instance the provider
    // returns at that moment.
    injectRelationshipModel(instance, relationshipModelProvider.get());
  }

  /**
   * This writes the field directly, so the field must be visible from this package.
   */
  public static void injectRelationshipModel(MeetOnlineMemberViewHolder instance,
      RelationshipModel relationshipModel) {
    instance.relationshipModel = relationshipModel;
  }
}
