package com.zalvara.android.ui.matches.revamp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import items.DisplayableItem
import promotion.stoppage.PromotionalRepository

/** The banners a list shows between its profiles: the session's promotional banner, when it has one. */
class BannerRepo(private val promotionalRepository: PromotionalRepository) {
    private val banners = MutableLiveData<List<DisplayableItem>>()

    fun resetBanners() {
        banners.value = emptyList()
    }

    operator fun invoke(): LiveData<List<DisplayableItem>> {
        banners.value = listOfNotNull(promotionalRepository.promotionalData.layerBanner)
        return banners
    }
}
