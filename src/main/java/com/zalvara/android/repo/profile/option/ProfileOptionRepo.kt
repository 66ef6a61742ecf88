/*
 * Declares the profile-option API, its service and IProfileOption.Repo implementation, without
 * members.
 */
package com.zalvara.android.repo.profile.option

import com.zalvara.android.model.profile.menu.IProfileOption

interface ProfileOptionApi

class ProfileOptionService : ProfileOptionApi

class ProfileOptionRepo : IProfileOption.Repo
