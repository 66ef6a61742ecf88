/*
 * Supplies a fresh empty mutable map as the lazy initializer for paginators.
 */
package zalvetia

import com.zalvara.android.ui.profile.detail.data.Paginator

internal object PaginatorMapInitializer : Function0<MutableMap<String, Paginator>> {
  override fun invoke(): MutableMap<String, Paginator> = mutableMapOf<String, Paginator>()
}
