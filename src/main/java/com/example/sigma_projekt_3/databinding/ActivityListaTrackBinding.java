/*
 * Binds the activity_lista_track layout to typed fields. inflate inflates the layout, attaches it
 * only on request, and passes the root to bind. bind finds four children by id and either returns
 * a complete binding or throws with the name of the first missing view.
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

public final class ActivityListaTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textZglo;

  /**
   * bind is the only caller, and it passes this constructor views that are all non-null.
   */
  private ActivityListaTrackBinding(@NonNull ConstraintLayout rootView, @NonNull Button add,
      @NonNull ImageButton back, @NonNull LinearLayout container, @NonNull TextView textZglo) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.container = container;
    this.textZglo = textZglo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned view is the layout root, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_lista_track, parent, false);
    // Passing true with a null parent makes this line throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaTrackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first null lookup stops the search, so later missing views are not reported.
      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text_zglo;
      TextView textZglo = ViewBindings.findChildViewById(rootView, id);
      if (textZglo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails if the layout's root is any other type.
      return new ActivityListaTrackBinding((ConstraintLayout) rootView, add, back, container,
          textZglo);
    }
    // This code is reached only through a break, and the failed id becomes its full resource name
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
