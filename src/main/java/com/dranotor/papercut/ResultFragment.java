/*
 * Shows how many pieces of a cut fit on a paper sheet and how much area they use. A custom view
 * scales the sheet from Globals.papers[0] to the screen and tiles pieces of Globals.papers[1]
 * across it. The fragment inflates the layout, labels the units from the stored preference, and
 * wires two buttons: one rotates the cut and rebuilds the view, the other saves the drawing as a
 * JPEG. The piece count found while drawing is kept in the view and read by llenarCampos at the
 * end of onDraw, so the text fields are filled only after a draw. Saved images are numbered by a
 * counter kept in a private file.
 */
package com.dranotor.papercut;

import android.app.Fragment;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class ResultFragment extends Fragment {

    /**
     * View currently shown in panelDeTrazo; each rotation replaces it with a new instance, so the
     * save button acts on the latest drawing.
     */
    private Draw draw;
    private View rootView;
    /**
     * Holds the Draw view; after a rotation every child is removed and only the new Draw view is
     * added.
     */
    RelativeLayout panelDeTrazo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_result, container, false);
        // Needs rootView, so it must run after the inflate above.
        modificaUnidadesMedida();
        panelDeTrazo = (RelativeLayout) rootView.findViewById(R.id.conteinerDraw);
        // The view gets the fragment's root so it can fill the result text fields that lie outside
        // itself.
        draw = new Draw(getActivity(), rootView);
        panelDeTrazo.addView(draw);
        final FloatingActionButton fabGuardar = (FloatingActionButton) rootView.findViewById(R.id.fab_guardar);
        FloatingActionButton fabIntercambiar = (FloatingActionButton) rootView.findViewById(R.id.fab_intercambiar);
        fabGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, getActivity().getResources().getString(R.string.log_saving_image), Snackbar.LENGTH_LONG).setAction("Action", null).show();
                draw.saveMyImage();
                // The button stays hidden until a rotation builds a new drawing, which shows it
                // again.
                fabGuardar.hide();
            }
        });
        fabIntercambiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Solo se gira el corte si cabe girado dentro del pliego
                if((Globals.papers[0].getHeight() >= Globals.papers[1].getWidth()) && (Globals.papers[0].getWidth()>= Globals.papers[1].getHeight())) {
                    // The swap is written into Globals itself, so every later reader of papers[1]
                    // sees the rotated cut.
                    double temp = Globals.papers[1].getHeight();
                    Globals.papers[1].setHeight(Globals.papers[1].getWidth());
                    Globals.papers[1].setWidth(temp);
                    // A new view is built instead of redrawing the old one, which also resets its
                    // stored piece count to zero.
                    draw = new Draw(getActivity(), rootView);
                    panelDeTrazo.removeAllViews();
                    panelDeTrazo.addView(draw);
                    fabGuardar.show();
                }else{
                    Snackbar.make(view, getActivity().getResources().getString(R.string.log_err_action_imposible), Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
            }
        });
        return rootView;
    }

    /**
     * Reads "unidad_de_medida" (default "1") and maps 0, 1, 2 and 3 to the strings milimetros,
     * centrimetros, metros and pulgadas; any other number falls through the switch and the stored
     * text is returned unchanged.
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
                unidadMedida = getText(R.string.milimetros).toString();
                break;
            case 1:
                unidadMedida = getText(R.string.centrimetros).toString();
                break;
            case 2:
                unidadMedida = getText(R.string.metros).toString();
                break;
            case 3:
                unidadMedida = getText(R.string.pulgadas).toString();
                break;
        }
        return unidadMedida;
    }

    /**
     * Writes the same unit name into the four unit labels of the inflated layout.
     */
    public void modificaUnidadesMedida() {
        String unidad_medida = DameStringUnidadMedida();
        TextView TipodeunidadUno = (TextView) rootView.findViewById(R.id.TipoUnidadUno);
        TextView TipodeunidadDos = (TextView) rootView.findViewById(R.id.TipoUnidadDos);
        TextView TipodeunidadTres = (TextView) rootView.findViewById(R.id.TipoUnidadTres);
        TextView TipodeunidadCuatro = (TextView) rootView.findViewById(R.id.TipoUnidadCuatro);
        TipodeunidadCuatro.setText(unidad_medida);
        TipodeunidadDos.setText(unidad_medida);
        TipodeunidadTres.setText(unidad_medida);
        TipodeunidadUno.setText(unidad_medida);
    }
    /**
     * Computes the scale, draws the sheet, its dimension marks and the piece grid, keeps the
     * resulting count, and can save itself as an image.
     */
    public class Draw extends View {

        /**
         * Pieces drawn by the last onDraw; zero until the first draw.
         */
        private int cantidadPartesAdentro = 0;
        /**
         * Display size and density, read again at the start of every draw.
         */
        private Screen screen;
        private View rootView;
        public Draw(Context context, View rootView) {
            super(context);
            // The drawing cache must be on for saveMyImage, which copies getDrawingCache into a
            // bitmap.
            this.setDrawingCacheEnabled(true);
            this.rootView = rootView;
        }

        /**
         * Fills the eight result fields from Globals and the piece count of the last draw.
         * Example: a sheet area of 7000, a cut area of 600 and 10 pieces give 6000 used, 1000
         * wasted, and "85.71" and "14.29" percent.
         */
        public void llenarCampos(){
            //IDS
            TextView textAreaCorte = (TextView)rootView.findViewById(R.id.AreaUtlilizadaCorte);
            TextView textAreaPliego= (TextView)rootView.findViewById(R.id.AreaUtlilizadaPliego);
            TextView textAreaUtilizada= (TextView)rootView.findViewById(R.id.AreaUtlilizada);
            TextView textAreaDesperdiciada= (TextView)rootView.findViewById(R.id.AreaDesprediciadaPleigo);
            TextView textPorcentajeUtilizado= (TextView)rootView.findViewById(R.id.AreaUtlilizadaPorcentaje);
            TextView textPorcentajeDesperdiciado= (TextView)rootView.findViewById(R.id.AreaDesprediciadaPorcentaje);
            TextView textPartesPorPliego= (TextView)rootView.findViewById(R.id.partesPorPliego);
            TextView textPartesTotales= (TextView)rootView.findViewById(R.id.partesTotales);

            //Calcula las areas la utilizada y desperdiciada
            double areaPapel = Globals.papers[0].getArea();
            double areaCorte = Globals.papers[1].getArea();
            Integer cantidadCortesPliego = maximoDePartesPorPliego();
            double areaUtilizada = cantidadCortesPliego * areaCorte;
            double areaDesperdiciada = areaPapel - areaUtilizada;

            double porcentajeUtilizado = (areaUtilizada/areaPapel) * 100.0;
            double porcentajeDesperdiciado = 100.0 - porcentajeUtilizado;

            // Pieces per sheet times the sheet's getQuantity gives the total count.
            Integer cantidadCortesTotales = cantidadCortesPliego * Globals.papers[0].getQuantity();

            // "###.##" shows at most two decimals and drops trailing zeros, so 6000.0 prints as
            // "6000" and 85.714 prints as "85.71".
            DecimalFormat porcentaje = new DecimalFormat("###.##");
            String porcentaje_utilizado = porcentaje.format(porcentajeUtilizado);
            String porcentaje_desperdiciado = porcentaje.format(porcentajeDesperdiciado);
            String area_utilizada= porcentaje.format(areaUtilizada);
            String area_desperdiciada= porcentaje.format(areaDesperdiciada);
            String area_papel = porcentaje.format(areaPapel);
            String area_corte = porcentaje.format(areaCorte);


            textAreaCorte.setText(area_corte);
            textAreaPliego.setText(area_papel);
            textAreaUtilizada.setText(area_utilizada);
            textAreaDesperdiciada.setText(area_desperdiciada);
            textPorcentajeUtilizado.setText(porcentaje_utilizado);
            textPorcentajeDesperdiciado.setText(porcentaje_desperdiciado);
            textPartesPorPliego.setText(Integer.toString(cantidadCortesPliego));
            textPartesTotales.setText(Integer.toString(cantidadCortesTotales));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Paint paint = new Paint();
            // The scale follows the current display size because the screen is read on every draw.
            screen = configScreen();
            double largoPapel = Globals.papers[0].getHeight();
            double anchoPapel = Globals.papers[0].getWidth();
            double largoCorte = Globals.papers[1].getHeight();
            double anchoCorte = Globals.papers[1].getWidth();
            // Share of the sheet taken by one cut in each direction; used below to size a piece in
            // pixels.
            double diferenciaLargo = largoCorte/largoPapel;
            double diferenciaAncho= anchoCorte/anchoPapel;
            //Se calcula la unidad de medida siempre y cuando sea del mimsmo valor
            double unidad = 1;
            // The target drawing width is six eighths of screen.getAncho(). The division runs
            // first in integers, so 1080 gives 135 * 6 = 810.
            int tamanioDeseado = screen.getAncho() / 8*6;
            int tamanioActual = (int)(unidad * anchoPapel);
            //Aumentando o disminuyendo
            System.out.println(" " + tamanioActual + "<" +tamanioDeseado);
            // Small sheets are scaled up in whole steps until they reach the target, then stepped
            // back once if they overshoot. For example, width 100 with target 810 climbs to 9
            // (900) and settles on 8 (800).
            if(tamanioActual<tamanioDeseado) {
                while (tamanioActual<tamanioDeseado) {
                    unidad = unidad + 1;
                    tamanioActual = (int) (unidad * anchoPapel);
                    System.out.println("Unidad: " + unidad);
                }
                if(tamanioActual>tamanioDeseado){
                    unidad = unidad - 1;
                    System.out.println("Unidad: " + unidad);
                }
            }
            else{
                // Large sheets shrink in steps of 0.1 until they fit; width 1000 with target 810
                // goes down from 1 to about 0.8.
                while (tamanioActual>tamanioDeseado) {
                    unidad = unidad - .1;
                    tamanioActual = (int) (unidad * anchoPapel);
                    System.out.println("Unidad: " + unidad);
                }
            }
            System.out.println("Cambiando unidad de medida a " + unidad);
            //Para centrar las cosas
            int anchoPliego = (int)(unidad*anchoPapel);
            int largoPliego = (int)(unidad*largoPapel);
            anchoPliego+= (int)((unidad*anchoPapel - anchoPliego)*unidad);
            largoPliego+= (int)((unidad*largoPapel - largoPliego)*unidad);
            // Cut dimensions are the same share of the sheet's pixels as of its size, so the grid
            // lines up with it: a cut that fits n times in the sheet fits n times in the drawing.
            // A cut under one pixel is drawn one pixel wide.
            int anchoArea = Math.max(1, (int)(anchoPliego*diferenciaAncho));
            int largoArea = Math.max(1, (int)(largoPliego*diferenciaLargo));

            System.out.println("Total: " + anchoPliego);

            // The sheet is centred in the view and then lifted 50 pixels; the count text is drawn
            // 70 pixels below its bottom edge.
            final int inicioX = (getWidth() / 2 - anchoPliego/2);
            final int inicioY = (getHeight() / 2 - largoPliego/2) - 50;
            final int finalX = anchoPliego+inicioX;
            final int finalY = largoPliego+inicioY;

            // Pixels added to both ends of the invisible text paths used for the cut's dimensions.
            final int MINIMO = 5;  //pixles
            // Distance of each dimension line from the sheet edge; its tick marks run from 10 to
            // 24 pixels out, so they straddle the line.
            final int sobreposicionLinea = 17;
            paint.setStrokeWidth(1);

            //Background
            paint.setColor(getResources().getColor(R.color.background));
            // Clears the whole view with the background colour before anything else is drawn.
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

            /*NUEVO existen dicciones extrañas aún no importa*/
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(20);
            paint.setTypeface(Typeface.SANS_SERIF);
            //medida del ancho del papel
            canvas.drawLine(inicioX, finalY + sobreposicionLinea, finalX, finalY + sobreposicionLinea, paint);
            canvas.drawLine(inicioX, finalY + 10, inicioX, finalY + 24, paint);
            canvas.drawLine(finalX, finalY + 10, finalX, finalY + 24, paint);
            Path anchoPapelLinea = new Path();
            anchoPapelLinea.moveTo(inicioX, finalY + sobreposicionLinea);
            anchoPapelLinea.lineTo(finalX, finalY + sobreposicionLinea);
            canvas.drawTextOnPath("" + anchoPapel, anchoPapelLinea, anchoPliego/2 - 5, 20, paint);

            //Long Measure
            canvas.drawLine(finalX + sobreposicionLinea, inicioY, finalX + sobreposicionLinea, finalY, paint);
            canvas.drawLine(finalX + 10, inicioY, finalX + 24, inicioY, paint);
            canvas.drawLine(finalX + 10, finalY, finalX + 24, finalY, paint);
            Path largoPapelLinea = new Path();
            largoPapelLinea.moveTo(finalX + sobreposicionLinea, inicioY);
            largoPapelLinea.lineTo(finalX + sobreposicionLinea, finalY);
            canvas.drawTextOnPath("" + largoPapel, largoPapelLinea, largoPliego / 2 - 5, -10, paint);

            //Medida de la base
            canvas.drawLine(inicioX, inicioY - sobreposicionLinea, anchoArea + inicioX, inicioY - sobreposicionLinea, paint); //Base linea
            canvas.drawLine(inicioX, inicioY - 24, inicioX, inicioY - 10, paint); //extremo izquierdo
            canvas.drawLine(anchoArea + inicioX, inicioY - 24, anchoArea + inicioX, inicioY - 10, paint); //extremo Derecho
            Path invisibleAnchoArea = new Path();
            invisibleAnchoArea.moveTo(inicioX - MINIMO, inicioY - sobreposicionLinea);
            invisibleAnchoArea.lineTo(anchoArea + inicioX + MINIMO, inicioY - sobreposicionLinea);
            canvas.drawTextOnPath("" + anchoCorte, invisibleAnchoArea, anchoArea / 2 - 15, -15, paint);

            //Medida de la altura
            canvas.drawLine(inicioX - sobreposicionLinea, inicioY, inicioX - sobreposicionLinea, inicioY + largoArea, paint);
            canvas.drawLine(inicioX - 10, inicioY, inicioX - 24, inicioY, paint); //arriba
            canvas.drawLine(inicioX - 10, inicioY + largoArea, inicioX - 24, inicioY + largoArea, paint); //abajo
            Path invisibleAltura = new Path();
            invisibleAltura.moveTo(inicioX - sobreposicionLinea, inicioY + largoArea + MINIMO);
            invisibleAltura.lineTo(inicioX - sobreposicionLinea, inicioY - MINIMO);
            canvas.drawTextOnPath("" + largoCorte, invisibleAltura, largoArea / 2 - 15, -15, paint);

            //Main square (black)
            paint.setStrokeWidth(3);
            paint.setColor(Color.BLACK);
            canvas.drawRect(inicioX, inicioY, finalX, finalY, paint);
            paint.setColor(Color.WHITE);
            //Inline square (White)
            canvas.drawRect(inicioX + 1, inicioY + 1, finalX - 1, finalY - 1, paint);

            int contador = 0, contadorExtra=0;
            ////////////////////////////
            //Dibujando grillas de areas
            int x = inicioX, y = inicioY;
            // Upright pieces are tiled from the top-left only while a whole piece fits. Cut sizes
            // are at least one pixel, so the loops always advance. Afterwards y is
            // just below the last full row, and x is just right of the last column of the final
            // row (inicioX if no row fits).
            for ( y = inicioY; y + largoArea <= finalY; y += largoArea )
            {
                for ( x = inicioX; x + anchoArea <= finalX; x += anchoArea )
                {
                    // Each piece is drawn as a black rectangle with a white one inset by one
                    // pixel, and adds one to the count.
                    Rect rect1 = new Rect(x,y, x+anchoArea,y+largoArea);
                    paint.setColor(Color.BLACK);
                    canvas.drawRect(rect1, paint);

                    Rect rect2 = new Rect(x+1,y+1, x+anchoArea-1,y+largoArea-1);
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(rect2, paint);
                    contador++;
                }
            }

            //Nuevas posiciones
            final int xConst = x, yConst = y;

            //calcular numero de renglones para abajo
            int cantidadCosas =  (int) (largoPapel / largoCorte);
            double cantidadSobran = largoPapel - cantidadCosas * largoCorte;
            if (cantidadSobran >= anchoCorte){
                for(y = yConst; y+anchoArea <= finalY; y+=anchoArea){
                    for (x = inicioX; x+largoArea <= finalX; x+=largoArea){
                        Rect rect1 = new Rect(x, y, x+largoArea, y+anchoArea);
                        paint.setColor(Color.BLACK);
                        canvas.drawRect(rect1, paint);

                        Rect rect2 = new Rect(x+1, y+1, x+largoArea-1, y+anchoArea-1);
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(rect2, paint);
                        contador++;
                        contadorExtra++;
                    }
                }
            }
            // Right of the last column: the same test on the sheet width, comparing the leftover
            // width with the cut length, then rotated pieces are tiled from xConst over the full
            // sheet height.
            cantidadSobran = anchoPapel - (int) (anchoPapel/anchoCorte) * anchoCorte;
            if (cantidadSobran >= largoCorte){
                for(y = inicioY; y+anchoArea <= finalY; y+=anchoArea){
                    for (x = xConst; x+largoArea <= finalX; x+=largoArea){
                        Rect rect1 = new Rect(x, y, x+largoArea, y+anchoArea);
                        paint.setColor(Color.BLACK);
                        canvas.drawRect(rect1, paint);

                        Rect rect2 = new Rect(x+1, y+1, x+largoArea-1, y+anchoArea-1);
                        paint.setColor(Color.WHITE);
                        canvas.drawRect(rect2, paint);
                        contador++;
                        contadorExtra++;
                    }
                }
            }
            // Kept for llenarCampos, through maximoDePartesPorPliego, and for the label below.
            cantidadPartesAdentro = contador;
            //Conteo de partes
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(20);
            paint.setTypeface(Typeface.SANS_SERIF);
            // Rows and columns in the label come from the real sizes, while the extras and the
            // total come from the pieces actually drawn in pixels; the longer form starts further
            // left.
            if(contadorExtra>0)
                canvas.drawText("(" + (int) (largoPapel / largoCorte) + " x " + (int)(anchoPapel / anchoCorte) + ") + " + contadorExtra + " extras = " + contador, getWidth()/2 - 110, finalY + 70, paint);
            else
                canvas.drawText((int) (largoPapel / largoCorte) + " x " + (int)(anchoPapel / anchoCorte) + " = " + contador, getWidth()/2 - 50, finalY + 70, paint);

            llenarCampos();
       }

        /**
         * Writes the drawing cache as a JPEG named from the counter (7 gives file007.jpg) into a
         * folder named after app_name on external storage, registers it with the MediaStore, then
         * advances the counter.
         */
        void saveMyImage() {
            String appName = rootView.getResources().getString(R.string.app_name);
            String imageName = String.format("file%03d", dameAuxiliar());
            Bitmap bmImg = Bitmap.createBitmap(this.getDrawingCache());
            FileOutputStream out = null;
            try {
                String path = Environment.getExternalStorageDirectory().toString();
                File appDir = new File(path + "/" + appName);
                if(!appDir.exists()){
                    appDir.mkdirs();
                }
                File filename = new File(appDir.getAbsolutePath() + "/" + imageName + ".jpg");
                out = new FileOutputStream(filename);
                bmImg.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();

                ContentValues image = new ContentValues();
                image.put(MediaStore.Images.ImageColumns.TITLE, appName);
                image.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);
                image.put(MediaStore.Images.ImageColumns.DESCRIPTION, "PaperCut calculated draw");
                image.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());
                image.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                image.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                // Bucket fields group the image by its folder: the id is the hash of the
                // lower-cased parent path, and the display name is the lower-cased folder name.
                File parent = filename.getParentFile();
                String path2 = parent.toString().toLowerCase();
                String name2 = parent.getName().toLowerCase();
                image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path2.hashCode());
                image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name2);
                image.put(MediaStore.Images.ImageColumns.SIZE, filename.length());
                image.put(MediaStore.Images.ImageColumns.DATA, filename.getAbsolutePath());
                ContentResolver cr = getActivity().getContentResolver();
                cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
                // The counter advances only after the file and its media entry are written; on any
                // failure it stays the same, so the next save reuses the name.
                actualizarAuxiliar(dameAuxiliar() + 1);

                System.out.println("File is Saved in  " + filename);
            } catch (Exception e) {
                e.printStackTrace();
                Snackbar.make(this, getResources().getString(R.string.log_err_saving_image), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        }

        /**
         * Replaces the contents of the private file aux.dat with i as decimal text; IO errors are
         * only printed.
         */
        public void actualizarAuxiliar(int i){
            String FILENAME = "aux.dat";
            FileOutputStream fos = null;
            try {
                fos = getContext().openFileOutput(FILENAME, Context.MODE_PRIVATE);
                String input = i + "";
                fos.write(input.getBytes());
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Parses the text of aux.dat. If the file is missing or unreadable, the IOException is
         * caught and 0 is returned, so the first save is named file000.
         */
        public int dameAuxiliar(){
            FileInputStream fin = null;
            int number = 0;
            try {
                fin = getContext().openFileInput("aux.dat");
                //Se lee el numero completo, puede tener varios digitos
                StringBuilder texto = new StringBuilder();
                int caracter;
                while ((caracter = fin.read()) != -1) {
                    texto.append((char) caracter);
                }
                fin.close();
                number = Integer.parseInt(texto.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return number;
        }
        /**
         * Count from the last onDraw; 0 before any draw.
         */
        public int maximoDePartesPorPliego(){

            return cantidadPartesAdentro;

        }

        /**
         * Builds a Screen from the display height, the display width and the pixels in 1 dp; API
         * 13 and later use getSize, older versions use the deprecated getters.
         */
        public Screen configScreen(){
            int width;
            int height;
            // Number of pixels equal to 1 dp on this display.
            float densidad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                display.getSize(size);
                width = size.x;
                height = size.y;
            } else {
                width = display.getWidth();  // Deprecated
                height = display.getHeight();  // Deprecated
            }

            Screen dispositivo = new Screen(height, width, densidad);
            return dispositivo;
        }

    }
}
