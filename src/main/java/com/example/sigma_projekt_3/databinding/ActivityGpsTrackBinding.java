/*
 * Gives typed access to the views of the activity_gps_track layout: four buttons, an image button,
 * and a text field inside its TextInputLayout. inflate builds the view tree and passes its root to
 * bind. bind finds each of the seven children by id, and the private constructor stores them. A
 * missing child ends bind with a NullPointerException naming its resource, so any binding returned
 * has every field set.
 */
package com.example.sigma_projekt_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sigma_projekt_3.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Unlike the other layouts, no field here is taken from the root view: every public field comes
 * from a lookup by id.
 */
public final class ActivityGpsTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button GPS;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button buttZdjecie;

  @NonNull
  public final Button buttonZapisz;

  /**
   * This is the editable text field. The field below is its TextInputLayout wrapper, and the two
   * are found separately, by their own ids.
   */
  @NonNull
  public final TextInputEditText opis;

  @NonNull
  public final TextInputLayout opis2;

  @NonNull
  public final Button zakoncz;

  private ActivityGpsTrackBinding(@NonNull ConstraintLayout rootView, @NonNull Button GPS,
      @NonNull ImageButton back, @NonNull Button buttZdjecie, @NonNull Button buttonZapisz,
      @NonNull TextInputEditText opis, @NonNull TextInputLayout opis2, @NonNull Button zakoncz) {
    this.rootView = rootView;
    this.GPS = GPS;
    this.back = back;
    this.buttZdjecie = buttZdjecie;
    this.buttonZapisz = buttonZapisz;
    this.opis = opis;
    this.opis2 = opis2;
    this.zakoncz = zakoncz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so inflate returns the layout's root and not the parent.
    // Attaching is done afterwards if the caller asked for it.
    View root = inflater.inflate(R.layout.activity_gps_track, parent, false);
    // If attachToParent is true, parent must not be null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsTrackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups are checked in this order, and the first one that returns null decides the id
      // in the error.
      id = R.id.GPS;
      Button GPS = ViewBindings.findChildViewById(rootView, id);
      if (GPS == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttZdjecie;
      Button buttZdjecie = ViewBindings.findChildViewById(rootView, id);
      if (buttZdjecie == null) {
        break missingId;
      }

      id = R.id.buttonZapisz;
      Button buttonZapisz = ViewBindings.findChildViewById(rootView, id);
      if (buttonZapisz == null) {
        break missingId;
      }

      id = R.id.opis;
      TextInputEditText opis = ViewBindings.findChildViewById(rootView, id);
      if (opis == null) {
        break missingId;
      }

      id = R.id.opis2;
      TextInputLayout opis2 = ViewBindings.findChildViewById(rootView, id);
      if (opis2 == null) {
        break missingId;
      }

      id = R.id.zakoncz;
      Button zakoncz = ViewBindings.findChildViewById(rootView, id);
      if (zakoncz == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups found their views. The cast requires the
      // layout's root to be a ConstraintLayout.
      return new ActivityGpsTrackBinding((ConstraintLayout) rootView, GPS, back, buttZdjecie,
          buttonZapisz, opis, opis2, zakoncz);
    }
    // id holds the failed lookup at this point, and getResourceName expands it to a name such as
    // com.example.sigma_projekt_3:id/opis2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
