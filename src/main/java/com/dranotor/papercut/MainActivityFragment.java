/*
 * Builds the input screen from fragment_main and sets the hint of all four size fields to the name
 * of the unit chosen in the default shared preferences. The unit is read once each time the view
 * is created, so a unit changed in settings shows when the view is next built.
 */
package com.dranotor.papercut;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

public class MainActivityFragment extends Fragment {

    TextInputLayout widthPaper;
    TextInputLayout heightPaper;
    Spinner typePaperSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        String unidad_medida;

        unidad_medida = DameStringUnidadMedida();

        TextInputLayout widthPaper = (TextInputLayout) rootView.findViewById(R.id.edit_text_wrapper);
        TextInputLayout heightPaper = (TextInputLayout) rootView.findViewById(R.id.edit_text_wrapper2);
        TextInputLayout widthCut = (TextInputLayout) rootView.findViewById(R.id.edit_text_wrapper3);
        TextInputLayout heightCut = (TextInputLayout) rootView.findViewById(R.id.edit_text_wrapper4);

        widthPaper.setHint(unidad_medida);
        heightPaper.setHint(unidad_medida);
        widthCut.setHint(unidad_medida);
        heightCut.setHint(unidad_medida);

        return rootView;
    }

    /**
     * Maps the stored unit code, kept as text, to its label from the string resources.
     */
    public String DameStringUnidadMedida() {
        String unidad_medida;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // With no stored value the code is "1", so hints read as centimetres.
        unidad_medida = preferences.getString("unidad_de_medida", "1");

        int entero = Integer.parseInt(unidad_medida);

        // A code outside 0 to 3 matches no case, so the stored text itself is returned; a stored
        // "7" becomes the hint "7".
        switch(entero){
            case 0: unidad_medida = getResources().getText(R.string.milimetros).toString();
                break;

            case 1:
                unidad_medida = getResources().getText(R.string.centrimetros).toString();
                break;

            case 2:
                unidad_medida = getResources().getText(R.string.metros).toString();
                break;

            case 3:
                unidad_medida = getResources().getText(R.string.pulgadas).toString();
                break;
        }

        return unidad_medida;
    }
}
