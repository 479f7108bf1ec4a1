/*
 * Binds the activity_druga_strona_lista2 layout to typed fields. inflate inflates the layout and
 * passes the root to bind, which looks up four children by id and throws, naming the first missing
 * one, instead of building a partial binding. The field zgloszenia is the root view itself.
 */
package com.example.sigma_projekt_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sigma_projekt_3.R;

/**
 * All fields are final and are filled only from a fully successful bind.
 */
public final class ActivityDrugaStronaLista2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button dodaj;

  @NonNull
  public final ImageButton powrot;

  @NonNull
  public final TextView textZglo;

  @NonNull
  public final ConstraintLayout zgloszenia;

  private ActivityDrugaStronaLista2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull Button dodaj, @NonNull ImageButton powrot,
      @NonNull TextView textZglo, @NonNull ConstraintLayout zgloszenia) {
    this.rootView = rootView;
    this.container = container;
    this.dodaj = dodaj;
    this.powrot = powrot;
    this.textZglo = textZglo;
    this.zgloszenia = zgloszenia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrugaStronaLista2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrugaStronaLista2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that root is the layout's own view. Attaching with
    // the flag set would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_druga_strona_lista2, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrugaStronaLista2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these checks decides which id the error reports when several views are
      // missing.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dodaj;
      Button dodaj = ViewBindings.findChildViewById(rootView, id);
      if (dodaj == null) {
        break missingId;
      }

      id = R.id.powrot;
      ImageButton powrot = ViewBindings.findChildViewById(rootView, id);
      if (powrot == null) {
        break missingId;
      }

      id = R.id.text_zglo;
      TextView textZglo = ViewBindings.findChildViewById(rootView, id);
      if (textZglo == null) {
        break missingId;
      }

      // zgloszenia needs no lookup and no null check because it is the root. The cast fails if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout zgloszenia = (ConstraintLayout) rootView;

      return new ActivityDrugaStronaLista2Binding((ConstraintLayout) rootView, container, dodaj,
          powrot, textZglo, zgloszenia);
    }
    // id still holds the id whose lookup returned null, and it is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
