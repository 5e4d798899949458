/*
 * Loads the country list from the API and caches it in CountryStore. observeOn comes before
 * doOnNext, so the store is written on the main thread and before the subscriber's onNext, which
 * means a subscriber reading the store sees the new list. On error the store keeps its earlier
 * list.
 */
package com.dordavel.channel.plugin.android.action;

import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.model.rest.Country;
import com.dordavel.channel.plugin.android.network.RestSubscriber;
import com.dordavel.channel.plugin.android.store.CountryStore;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CountryAction {

    /**
     * Fetches the country list; on success it is kept in CountryStore before the subscriber gets it.
     */
    public static Subscription fetchCountries(RestSubscriber<List<Country>> subscriber) {
        return Api.getApi()
                .getCountries()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(countries -> CountryStore.get().countries.set(countries))
                .subscribe(subscriber);
    }
}
