/*
 * Inflates four activity layouts through their generated view bindings, which throw if a layout
 * lacks a view the binding names. It then checks where key views sit in each tree.
 */
package com.example.sigma_projekt_3;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;


import com.example.sigma_projekt_3.databinding.ActivityDodawanieBinding;
import com.example.sigma_projekt_3.databinding.ActivityDrugaStronaLista2Binding;
import com.example.sigma_projekt_3.databinding.ActivityGpsTrackBinding;
import com.example.sigma_projekt_3.databinding.ActivityListaTrackBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: each binding class finds every view it names in its layout (bind throws otherwise). */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void eachBindingBindsItsLayout() {
        // A context with the app theme, so layouts that use theme attributes inflate as they do in
        // the app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Sigma_Projekt_3));
        ActivityDodawanieBinding dodawanie = ActivityDodawanieBinding.inflate(inflater);
        // The root of the Dodawanie layout is the view with id lajout.
        assertSame(dodawanie.getRoot(), dodawanie.lajout);
        ActivityDrugaStronaLista2Binding lista = ActivityDrugaStronaLista2Binding.inflate(inflater);
        assertSame(lista.getRoot(), lista.zgloszenia);
        ActivityGpsTrackBinding gps = ActivityGpsTrackBinding.inflate(inflater);
        // The opis field lies two levels below the opis2 view.
        assertSame(gps.opis2, gps.opis.getParent().getParent());
        ActivityListaTrackBinding track = ActivityListaTrackBinding.inflate(inflater);
        // The container sits two levels below the layout root.
        assertSame(track.getRoot(), track.container.getParent().getParent());
    }
}
