/*
 * Holds typed references to the views of the activity_dodawanie layout so that callers do not look
 * them up one by one. Callers get an instance from inflate, which inflates the layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each required child by id, and
 * the private constructor only stores the results. If any child is missing, bind throws an
 * exception naming that view and never returns a partial binding.
 */
package com.example.sigma_projekt_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sigma_projekt_3.R;

/**
 * Every view field is final and is set once in the constructor, so a binding always points at the
 * same view tree.
 */
public final class ActivityDodawanieBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, returned by getRoot. bind passes the same cast root
   * for lajout as well, so both fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button Zatwierdz;

  @NonNull
  public final Button dodajD;

  @NonNull
  public final Button dodajZdjecie;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  /**
   * This is not a looked-up child: bind takes the root view itself for this field.
   */
  @NonNull
  public final ConstraintLayout lajout;

  @NonNull
  public final ImageButton powrotD;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textAwaria;

  @NonNull
  public final TextView textNadrodzaj;

  @NonNull
  public final TextView textOpis;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textZdjecie;

  @NonNull
  public final ImageView zdjecie;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument is
   * null.
   */
  private ActivityDodawanieBinding(@NonNull ConstraintLayout rootView, @NonNull Button Zatwierdz,
      @NonNull Button dodajD, @NonNull Button dodajZdjecie, @NonNull Guideline guideline,
      @NonNull Guideline guideline3, @NonNull ConstraintLayout lajout,
      @NonNull ImageButton powrotD, @NonNull Spinner spinner, @NonNull TextView text,
      @NonNull TextView textAwaria, @NonNull TextView textNadrodzaj, @NonNull TextView textOpis,
      @NonNull TextView textView2, @NonNull TextView textZdjecie, @NonNull ImageView zdjecie) {
    this.rootView = rootView;
    this.Zatwierdz = Zatwierdz;
    this.dodajD = dodajD;
    this.dodajZdjecie = dodajZdjecie;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.lajout = lajout;
    this.powrotD = powrotD;
    this.spinner = spinner;
    this.text = text;
    this.textAwaria = textAwaria;
    this.textNadrodzaj = textNadrodzaj;
    this.textOpis = textOpis;
    this.textView2 = textView2;
    this.textZdjecie = textZdjecie;
    this.zdjecie = zdjecie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDodawanieBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so layout_* attributes on its root that need a
    // parent's LayoutParams are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDodawanieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate is always false, and the view is attached by hand below.
    // That way root is the inflated view rather than the parent, and bind needs the inflated view.
    View root = inflater.inflate(R.layout.activity_dodawanie, parent, false);
    // A caller that passes true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDodawanieBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order. The first id that finds no view stops the search, so the
      // error names only that view even if later ones are missing too.
      id = R.id.Zatwierdz;
      Button Zatwierdz = ViewBindings.findChildViewById(rootView, id);
      if (Zatwierdz == null) {
        break missingId;
      }

      id = R.id.dodajD;
      Button dodajD = ViewBindings.findChildViewById(rootView, id);
      if (dodajD == null) {
        break missingId;
      }

      id = R.id.dodajZdjecie;
      Button dodajZdjecie = ViewBindings.findChildViewById(rootView, id);
      if (dodajZdjecie == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout lajout = (ConstraintLayout) rootView;

      id = R.id.powrotD;
      ImageButton powrotD = ViewBindings.findChildViewById(rootView, id);
      if (powrotD == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_awaria;
      TextView textAwaria = ViewBindings.findChildViewById(rootView, id);
      if (textAwaria == null) {
        break missingId;
      }

      id = R.id.text_nadrodzaj;
      TextView textNadrodzaj = ViewBindings.findChildViewById(rootView, id);
      if (textNadrodzaj == null) {
        break missingId;
      }

      id = R.id.text_opis;
      TextView textOpis = ViewBindings.findChildViewById(rootView, id);
      if (textOpis == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_zdjecie;
      TextView textZdjecie = ViewBindings.findChildViewById(rootView, id);
      if (textZdjecie == null) {
        break missingId;
      }

      id = R.id.zdjecie;
      ImageView zdjecie = ViewBindings.findChildViewById(rootView, id);
      if (zdjecie == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups above returned a view.
      return new ActivityDodawanieBinding((ConstraintLayout) rootView, Zatwierdz, dodajD,
          dodajZdjecie, guideline, guideline3, lajout, powrotD, spinner, text, textAwaria,
          textNadrodzaj, textOpis, textView2, textZdjecie, zdjecie);
    }
    // Control gets here only through a break, with id holding the failed lookup. getResourceName
    // turns that id into a full name, for example com.example.sigma_projekt_3:id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
