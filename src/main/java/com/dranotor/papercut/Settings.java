/*
 * Shows the preference screen from R.xml.preferencias and offers a helper that turns the stored
 * unit number into display text.
 */
package com.dranotor.papercut;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

public class Settings extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferencias);
    }

    /**
     * Reads "unidad_de_medida" (default "1") and maps 0, 1 and 2 to the strings centrimetros,
     * metros and pulgadas; any other number returns the stored text unchanged.
     */
    public String DameStringUnidadMedida() {
        //Init
        String unidadMedida = "1";
        SharedPreferences sharedPreferences;
        //Get the settings
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        unidadMedida = sharedPreferences.getString("unidad_de_medida", "1");
        int entero = Integer.parseInt(unidadMedida);
        switch (entero) {
            case 0:
                unidadMedida = getText(R.string.centrimetros).toString();
                break;
            case 1:
                unidadMedida = getText(R.string.metros).toString();
                break;
            case 2:
                unidadMedida = getText(R.string.pulgadas).toString();
                break;
        }
        return unidadMedida;
    }

}
