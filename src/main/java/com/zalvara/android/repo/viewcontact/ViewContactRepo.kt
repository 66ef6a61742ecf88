/*
 * ViewContactRepo implements ViewContactRepository and declares no members of its own.
 */
package com.zalvara.android.repo.viewcontact

import app.viewcontact.ViewContactRepository

class ViewContactRepo : ViewContactRepository
