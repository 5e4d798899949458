/*
 * Binds the ch_view_mobile_number_input layout, whose root is a ChTextField holding one
 * CountryCodeView child. The inflate overloads end in bind, which finds that child by id and
 * throws a NullPointerException naming its id if it is absent.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.form.ChTextField;
import io.channel.plugin.android.view.form.custom.CountryCodeView;

public final class ChViewMobileNumberInputBinding implements ViewBinding {
  @NonNull
  private final ChTextField rootView;

  @NonNull
  public final CountryCodeView chCountryMobileNumberInputSelectCountry;

  /**
   * Private, so each binding comes from bind with a non-null child.
   */
  private ChViewMobileNumberInputBinding(@NonNull ChTextField rootView,
      @NonNull CountryCodeView chCountryMobileNumberInputSelectCountry) {
    this.rootView = rootView;
    this.chCountryMobileNumberInputSelectCountry = chCountryMobileNumberInputSelectCountry;
  }

  @Override
  @NonNull
  public ChTextField getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewMobileNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewMobileNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_mobile_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewMobileNumberInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single required view, the only id this block can break out with is
    // ch_countryMobileNumberInputSelectCountry.
    missingId: {
      id = R.id.ch_countryMobileNumberInputSelectCountry;
      CountryCodeView chCountryMobileNumberInputSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (chCountryMobileNumberInputSelectCountry == null) {
        break missingId;
      }

      // The root itself is not looked up; it must already be a ChTextField or this cast throws
      // ClassCastException.
      return new ChViewMobileNumberInputBinding((ChTextField) rootView,
          chCountryMobileNumberInputSelectCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
