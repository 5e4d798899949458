/*
 * Loads the available languages, filters them by a search keyword and groups them for the
 * selection list, then saves the chosen language to the user. init combines the keyword stream
 * with the language request, so each keyword from setKeyword re-runs filtering, sorting and
 * grouping on the fetched list and pushes new sets to the adapter. updateLanguage sends the chosen
 * code and finishes the view on success.
 */
package com.dordavel.channel.plugin.android.activity.language_selector

import com.dordavel.channel.plugin.android.activity.language_selector.model.AllTranslationSupported
import com.dordavel.channel.plugin.android.activity.language_selector.model.GeneralLanguageSet
import com.dordavel.channel.plugin.android.activity.language_selector.model.LanguageSet
import com.dordavel.channel.plugin.android.activity.language_selector.model.MessageTranslationSupported
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.global.Const
import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.network.ApiCaller
import com.dordavel.channel.plugin.android.util.CompareUtils
import com.dordavel.channel.plugin.android.util.RequestUtils
import rx.Observable
import rx.subjects.BehaviorSubject

import io.channel.plugin.android.base.presenter.BasePresenter
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

// 언어 선택 기능의 비지니스 로직을 담당하는 Presenter
class LanguageSelectorPresenter(
    val view: LanguageSelectorContract.View,
    private val adapterModel: LanguageSelectorContract.AdapterModel
) : BasePresenter(), LanguageSelectorContract.Presenter {

    /**
     * Starts with an empty keyword, so the grouped default list is emitted as soon as the
     * languages arrive.
     */
    private val keywordSubject = BehaviorSubject.create<String>("")

    override fun init() {
        view.setLoadState(LoadingState)

        val availableLanguages = Api
            .getApi()
            .getAvailableLanguages()

        // combineLatest waits for both sources, then recomputes on each new keyword with the last
        // language list, so typing does not refetch languages.
        ApiCaller(Observable
            .combineLatest(
                keywordSubject,
                availableLanguages
            ) { keyword, languages ->

                val isDefaultList = keyword.isBlank()

                // 키워드로 필터링
                val filteredLanguages = languages.filter {
                    // A language passes if its localized name or its name contains the keyword,
                    // ignoring case. A null name never matches, and an empty keyword keeps every
                    // language that has either name.
                    var result = false

                    if (it.localizedName?.contains(keyword, true) == true) {
                        result = true
                    }

                    if (it.name?.contains(keyword, true) == true) {
                        result = true
                    }

                    result
                }

                // 이름순으로 오름차순 정렬
                val sortedLanguages = filteredLanguages.sortedWith { lhs, rhs ->
                    CompareUtils.compare(lhs.name, rhs.name)
                }

                Pair(isDefaultList, sortedLanguages)
            }
            .map { (isDefaultList, sortedLanguages) ->

                // 1. 기본 언어목록 요청일 때는 그룹을 나눠준다
                // 2. 키워드 검색 시에는 그룹을 나누지 않고 바로 응답
                if (!isDefaultList) {
                    // Search results form one ungrouped set, which is empty when nothing matches.
                    return@map listOf<LanguageSet>(
                        GeneralLanguageSet(sortedLanguages)
                    )
                }

                // Splits on whether the code is in Const.SYSTEM_LANGUAGES, and both parts keep the
                // name order. For example, sorted [A, B, C] where only B's code is listed gives
                // [B] and [A, C].
                val allTranslationSupportedValues = sortedLanguages.filter {
                    Const.SYSTEM_LANGUAGES.contains(it.code)
                }

                val allTranslationSupported = AllTranslationSupported(allTranslationSupportedValues)

                val messageTranslationSupportedValues = sortedLanguages.filterNot {
                    Const.SYSTEM_LANGUAGES.contains(it.code)
                }

                val messageTranslationSupported = MessageTranslationSupported(messageTranslationSupportedValues)

                // Only the all-translation group is dropped when empty; the message group is
                // always kept.
                if (allTranslationSupported.values.isEmpty()) {
                    // 전체 번역 지원 언어가 없으면 messageTranslationSupported 그룹만 보여준다
                    listOf(messageTranslationSupported)
                } else {
                    listOf(allTranslationSupported, messageTranslationSupported)
                }

            }
        )
            .onError { e ->
                view.setLoadState(ErrorState(e))
            }
            .call { languageSets ->
                view.setLoadState(IdleState(languageSets.all { it.values.isEmpty() }))
                // IdleState gets true only when every set has no values, as in a search with no
                // match. The items are handed over with a callback that scrolls the list back to
                // the top.
                adapterModel.setItems(languageSets) {
                    view.scrollLanguageListToTop()
                }
            }
            .bind(this, BindAction.FETCH_LANGUAGES)

    }

    override fun setKeyword(keyword: String) {
        // Trimming makes a keyword of only spaces blank, which brings back the grouped default
        // list.
        keywordSubject.onNext(keyword.trim())
    }

    override fun updateLanguage(language: Language) {
        // hideProgress is tied to onComplete and finish to the success callback.
        view.showProgress()

        val body = RequestUtils.form()
            .set("language", language.code)
            .create()

        Api.updateUser2(body)
            .onComplete {
                view.hideProgress()
            }
            .call {
                view.finish()
            }
            .bind(this)
    }
}
