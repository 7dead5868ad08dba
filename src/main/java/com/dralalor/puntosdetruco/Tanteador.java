/*
 * Keeps the score for two sides, nosotros (puntos_no) and ellos (puntos_el), on one portrait
 * screen with plus and minus buttons for each side, a reset button, a banner ad and full-screen
 * ads. Each button handler reads the score state from the "PreferenciasUsuario" preferences,
 * changes one score within 0..31, may show a winner dialog at 30, writes the state back and then
 * calls muestra. muestra reads the state again and draws each score as six image boxes of up to
 * five points each. Both callers of muestra save before calling it, so the stored copy and the
 * fields agree when it runs. Dialog fragments and ads are triggered from muestra when a side is
 * drawn at 15 or 30.
 */
package com.dralalor.puntosdetruco;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

/**
 * Game state lives in plain fields, but leer_configuracion overwrites them from preferences at the
 * start of muestra, puntos_e and puntos_n. A change made only to a field is lost unless
 * guarda_configuracion runs before the next of those calls.
 */
public class Tanteador extends AppCompatActivity {

    int escribe=1;
    /**
     * puntos_el is the ellos score and puntos_no the nosotros score. The button handlers keep each
     * one between 0 and 31. puntos_no is stored under the key "puntos_nos", not under its own
     * name.
     */
    int puntos_el,puntos_no;
    /**
     * When cartel is 1, muestra draws both boards empty, and the next plus or minus press only
     * sets it back to 0 instead of changing a score. Every assignment shown here writes 0; any
     * other value can only come from preferences.
     */
    int cartel=0;
    /**
     * Set to 1 by muestra after the first 15-point dialog and saved at once. inicio puts it back
     * to 0.
     */
    int yafue=0;
    int selec=0;
    int presenta=0;
    /**
     * Six boxes per side, filled in order from 1 to 6; each box shows from zero to five points.
     */
    ImageView n_1,n_2,n_3,n_4,n_5,n_6;
    ImageView e_1,e_2,e_3,e_4,e_5,e_6;
    Intent intent;
    /**
     * String resource id for the winner dialog title, chosen in mensaje_de_ganadores just before
     * the dialog is built.
     */
    private int ganadores;
    /**
     * Loaded once in preparo_publicidad and shown only through displayInterstitial.
     */
    private InterstitialAd interstitial;//para AdMob
    AlertDialog.Builder builder;



    /**
     * setContentView has to come before preparo_publicidad and enlazo, because both look up views
     * in this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tanteador);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        preparo_publicidad();
        // enlazo must run before inicio, because inicio and muestra set images on the views it binds.
        enlazo();
        // inicio zeroes and saves the state on every creation, so a score stored by an earlier run
        // is replaced with zeros rather than restored.
        inicio();
        botones();
    }

    /**
     * Sets the AdBuddiz publisher key, creates the AdMob interstitial and starts loading it, then
     * loads the banner in the layout's adView.
     */
    private void preparo_publicidad(){
        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        // Needs the content view already set; otherwise findViewById returns null and loadAd
        // fails.
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Shows the interstitial only when its load has finished. Otherwise the call does nothing, and
     * nothing here starts a new load.
     */
    public void displayInterstitial() {
        // If Interstitial Ads are loaded then show else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    /**
     * The n_ views form the nosotros row and the e_ views the ellos row. muestra fills index 1
     * first and index 6 last.
     */
    private void enlazo() {

        n_1 = findViewById(R.id.n_1);
        n_2 = findViewById(R.id.n_2);
        n_3 = findViewById(R.id.n_3);
        n_4 = findViewById(R.id.n_4);
        n_5 = findViewById(R.id.n_5);
        n_6 = findViewById(R.id.n_6);

        e_1 = findViewById(R.id.e_1);
        e_2 = findViewById(R.id.e_2);
        e_3 = findViewById(R.id.e_3);
        e_4 = findViewById(R.id.e_4);
        e_5 = findViewById(R.id.e_5);
        e_6 = findViewById(R.id.e_6);


    }

    /**
     * Starts a new game: clears the scores and flags, stores them, blanks all twelve boxes and
     * redraws.
     */
    private void inicio() {
        escribe = 1;
        puntos_el = 0;
        puntos_no = 0;
        cartel = 0;
        yafue = 0;
        // The save has to come before muestra, because muestra first reloads from preferences and
        // would otherwise draw the old scores again.
        guarda_configuracion();
        n_1.setImageResource(R.drawable.cero);
        n_2.setImageResource(R.drawable.cero);
        n_3.setImageResource(R.drawable.cero);
        n_4.setImageResource(R.drawable.cero);
        n_5.setImageResource(R.drawable.cero);
        n_6.setImageResource(R.drawable.cero);
        e_1.setImageResource(R.drawable.cero);
        e_2.setImageResource(R.drawable.cero);
        e_3.setImageResource(R.drawable.cero);
        e_4.setImageResource(R.drawable.cero);
        e_5.setImageResource(R.drawable.cero);
        e_6.setImageResource(R.drawable.cero);
        // With cartel 0 and both scores 0, muestra takes case 0 on both sides, so the boxes stay
        // blank and no dialog or ad is triggered.
        muestra();

    }


    /**
     * Wires the five floating buttons. For each side, plus passes 1 and minus passes 0 to puntos_e
     * or puntos_n; any value other than 1 is treated as minus.
     */
    private void botones() {

        FloatingActionButton fab_mas_ellos = findViewById(R.id.fab_mas_ellos);
        fab_mas_ellos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a point to ellos.
                puntos_e(1);

            }
        });

        FloatingActionButton fab_menos_ellos = findViewById(R.id.fab_menos_ellos);
        fab_menos_ellos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes a point from ellos; nothing changes at 0.
                puntos_e(0);

            }
        });

        FloatingActionButton fab_reinicia = findViewById(R.id.fab_reinicia);
        fab_reinicia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the game with inicio, then calls the activity's onRestart callback
                // directly.
                inicio();
                onRestart();
            }
        });

        FloatingActionButton fab_mas_noso = findViewById(R.id.fab_mas_noso);
        fab_mas_noso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a point to nosotros.
                puntos_n(1);
            }
        });

        FloatingActionButton fab_menos_noso = findViewById(R.id.fab_menos_noso);
        fab_menos_noso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes a point from nosotros; nothing changes at 0.
                puntos_n(0);
            }
        });

    }

    /**
     * Intercepts the back key so that leaving needs a confirmation; every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancel closes the dialog and leaves the activity running; OK calls finish.
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(getString(R.string.salir))
                    .setMessage(getString(R.string.es_seg))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
            // Returning true consumes the back press, so the activity is not closed until OK is
            // chosen.
            return true;
        }
        // Other keys keep their default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    //Guarda la configuración
    public void guarda_configuracion() {

        // The file name and keys here must match those in leer_configuracion.
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", MODE_PRIVATE); // Definimos donde guardar el arreglo.
        //"PreferenciasUsuario" es el nombre del archivo donde se guarda.
        SharedPreferences.Editor editor = mispreferencias.edit();
        //Declaramos el editor y lo referenciamos a mispreferencias.

        editor.putInt("escribe", escribe);
        // Stores the ellos score.
        editor.putInt("puntos_el", puntos_el);
        // Stores the nosotros score under "puntos_nos"; leer_configuracion reads the same key.
        editor.putInt("puntos_nos", puntos_no);
        editor.putInt("cartel", cartel);
        // Saving yafue keeps the 15-point dialog from repeating after the next reload.
        editor.putInt("yafue", yafue);

        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The leer_configuracion call that follows inside muestra therefore already sees these
        // values.
        editor.apply();
        //Este comando aplica y guarda los cambios realizados.
    }

    //Lee la configuración
    public void leer_configuracion() {

        // Each getInt uses the field's current value as its default, so a key that was never
        // stored leaves that field unchanged instead of setting it to 0.
        SharedPreferences mispreferencias = getSharedPreferences("PreferenciasUsuario", MODE_PRIVATE); // Definimos de donde leer el arreglo.
        //"PreferenciasUsuario" es el nombre del archivo donde se guarda.

        escribe = mispreferencias.getInt("escribe", escribe);
        // For example, with no "puntos_el" stored and puntos_el at 4 in memory, puntos_el stays 4.
        puntos_el = mispreferencias.getInt("puntos_el", puntos_el);
        puntos_no = mispreferencias.getInt("puntos_nos", puntos_no);
        cartel = mispreferencias.getInt("cartel", cartel);
        yafue = mispreferencias.getInt("yafue", yafue);

    }
    /**
     * Shows the ellos-won dialog fragment through the support fragment manager under the tag
     * "ellos gana". If the framework fragment manager holds a fragment with that tag, it is
     * removed. Then an AdBuddiz rewarded video is requested. muestra calls this each time the
     * ellos board is drawn at 30.
     */
    private void ellos_ganan(){
        new Ellos_ganan().show(getSupportFragmentManager(), "ellos gana");
        FragmentManager fragmentManager = getFragmentManager();
        Fragment frag=fragmentManager.findFragmentByTag("ellos gana");
        if(frag!=null)
            fragmentManager.beginTransaction().remove(frag).commit();
        AdBuddiz.RewardedVideo.show(this);

    }
    /**
     * Same steps as ellos_ganan for the ellos 15-point dialog, tagged "ellos buenas". It ends with
     * an interstitial attempt instead of a rewarded video.
     */
    private void ellos_buenas(){
        new Ellos_buenas().show(getSupportFragmentManager(), "ellos buenas");
        FragmentManager fragmentManager = getFragmentManager();
        Fragment frag=fragmentManager.findFragmentByTag("ellos buenas");
        if(frag!=null)
            fragmentManager.beginTransaction().remove(frag).commit();
        displayInterstitial();

    }
    /**
     * Nosotros counterpart of ellos_ganan, tagged "nos gana". muestra calls it each time the
     * nosotros board is drawn at 30.
     */
    private void nos_ganan(){
        new Nos_ganan().show(getSupportFragmentManager(), "nos gana");
        FragmentManager fragmentManager = getFragmentManager();
        Fragment frag=fragmentManager.findFragmentByTag("nos gana");
        if(frag!=null)
            fragmentManager.beginTransaction().remove(frag).commit();
        AdBuddiz.RewardedVideo.show(this);

    }
    /**
     * Nosotros counterpart of ellos_buenas, tagged "nos buenas". muestra calls it only while yafue
     * is 0.
     */
    private void nos_buenas(){
        new Nos_buenas().show(getSupportFragmentManager(), "nos buenas");
        FragmentManager fragmentManager = getFragmentManager();
        Fragment frag=fragmentManager.findFragmentByTag("nos buenas");
        if(frag!=null)
            fragmentManager.beginTransaction().remove(frag).commit();
        displayInterstitial();

    }

    /**
     * Redraws both boards from the stored state and fires the 15- and 30-point events. Each box
     * shows min(5, max(0, score - 5*(k-1))) points for box k, so a score fills whole boxes of five
     * from the left.
     */
    private void muestra() {

        // Reloads first, so this method always draws what was last saved, not any unsaved field
        // values.
        leer_configuracion();
        // The locals start at 0. Any cartel value other than 0 or 1 therefore also draws empty
        // boards.
        int puntos_n = 0;
        int puntos_e = 0;

        if (cartel == 1) {

            puntos_n = 0;
            puntos_e = 0;
        }

        if (cartel == 0) {

            puntos_n = puntos_no;
            puntos_e = puntos_el;

        }

        // Worked example: a nosotros score of 13 gives boxes 5, 5, 3, 0, 0, 0, which is case 13
        // below. Values outside 0..30, such as 31, match no case and leave the boxes as they were.
        switch (puntos_n) {

            case 0:
                n_1.setImageResource(R.drawable.cero);
                n_2.setImageResource(R.drawable.cero);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 1:
                n_1.setImageResource(R.drawable.uno);
                n_2.setImageResource(R.drawable.cero);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 2:
                n_1.setImageResource(R.drawable.dos);
                n_2.setImageResource(R.drawable.cero);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 3:
                n_1.setImageResource(R.drawable.tres);
                n_2.setImageResource(R.drawable.cero);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 4:
                n_1.setImageResource(R.drawable.cuatro);
                n_2.setImageResource(R.drawable.cero);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 5:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cero);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            // 6 points spill into box 2: box 1 stays full at five and box 2 shows one.
            case 6:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.uno);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 7:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.dos);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 8:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.tres);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 9:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cuatro);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 10:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cero);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 11:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.uno);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 12:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.dos);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 13:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.tres);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 14:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cuatro);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            // 15 fills the first three boxes. Unlike most cases, it also triggers the nosotros
            // buenas dialog once and saves.
            case 15:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cero);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                // yafue is a single flag for both sides, so only the first side to reach 15 gets
                // its buenas dialog. inicio clears it for the next game.
                if(yafue==0) {
                    nos_buenas();
                    yafue=1;
                }
                // Saving here keeps yafue at 1. Without it, the next leer_configuracion would
                // bring back the stored 0 and the dialog would show again on the next redraw of
                // 15.
                guarda_configuracion();
                break;

            // From 16 on, the boxes only change the display; no dialog or ad is triggered until
            // 30.
            case 16:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.uno);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 17:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.dos);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 18:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.tres);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 19:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cuatro);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 20:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.cero);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 21:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.uno);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 22:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.dos);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 23:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.tres);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 24:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.cuatro);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 25:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.cinco);
                n_6.setImageResource(R.drawable.cero);
                break;

            case 26:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.cinco);
                n_6.setImageResource(R.drawable.uno);
                break;

            case 27:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.cinco);
                n_6.setImageResource(R.drawable.dos);
                break;

            case 28:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.cinco);
                n_6.setImageResource(R.drawable.tres);
                break;

            case 29:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.cinco);
                n_6.setImageResource(R.drawable.cuatro);
                break;

            // All six boxes are full. The nosotros-won dialog and an AdBuddiz ad are requested,
            // with no yafue-style guard, so they repeat each time 30 is drawn.
            case 30:
                n_1.setImageResource(R.drawable.cinco);
                n_2.setImageResource(R.drawable.cinco);
                n_3.setImageResource(R.drawable.cinco);
                n_4.setImageResource(R.drawable.cinco);
                n_5.setImageResource(R.drawable.cinco);
                n_6.setImageResource(R.drawable.cinco);
                nos_ganan();
                AdBuddiz.showAd(this);
                break;

        }

        // Mirrors the nosotros switch on the ellos row. The ellos switch runs after the nosotros
        // one in the same call, so when both sides are drawn at 15 only the nosotros dialog
        // appears.
        switch (puntos_e) {

            case 0:
                e_1.setImageResource(R.drawable.cero);
                e_2.setImageResource(R.drawable.cero);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 1:
                e_1.setImageResource(R.drawable.uno);
                e_2.setImageResource(R.drawable.cero);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 2:
                e_1.setImageResource(R.drawable.dos);
                e_2.setImageResource(R.drawable.cero);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 3:
                e_1.setImageResource(R.drawable.tres);
                e_2.setImageResource(R.drawable.cero);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 4:
                e_1.setImageResource(R.drawable.cuatro);
                e_2.setImageResource(R.drawable.cero);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 5:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cero);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 6:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.uno);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 7:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.dos);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 8:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.tres);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 9:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cuatro);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 10:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cero);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 11:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.uno);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 12:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.dos);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 13:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.tres);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 14:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cuatro);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            // Unlike the nosotros case, the interstitial is attempted every time ellos is drawn at
            // 15, before the yafue check. When the dialog is shown, ellos_buenas attempts it once
            // more.
            case 15:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cero);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                displayInterstitial();
                if(yafue==0) {
                    ellos_buenas();
                    yafue=1;
                }
                // Saves yafue for the same reason as in the nosotros case 15.
                guarda_configuracion();

                break;

            case 16:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.uno);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 17:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.dos);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 18:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.tres);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 19:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cuatro);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 20:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.cero);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 21:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.uno);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 22:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.dos);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 23:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.tres);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 24:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.cuatro);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 25:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.cinco);
                e_6.setImageResource(R.drawable.cero);
                break;

            case 26:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.cinco);
                e_6.setImageResource(R.drawable.uno);
                break;

            case 27:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.cinco);
                e_6.setImageResource(R.drawable.dos);
                break;

            case 28:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.cinco);
                e_6.setImageResource(R.drawable.tres);
                break;

            case 29:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.cinco);
                e_6.setImageResource(R.drawable.cuatro);
                break;

            // Ellos reached 30. Here the AdBuddiz ad is requested before the dialog, the reverse
            // of the nosotros case 30.
            case 30:
                e_1.setImageResource(R.drawable.cinco);
                e_2.setImageResource(R.drawable.cinco);
                e_3.setImageResource(R.drawable.cinco);
                e_4.setImageResource(R.drawable.cinco);
                e_5.setImageResource(R.drawable.cinco);
                e_6.setImageResource(R.drawable.cinco);
                AdBuddiz.showAd(this);
                ellos_ganan();
                break;
        }
    }

    /**
     * Handles a plus (boton 1) or minus press for ellos. It reloads the state, changes puntos_el
     * within 0..31 unless cartel is set, shows the winner dialog when a side sits at 30, saves,
     * and redraws unless a side is at 31.
     */
    private void puntos_e(int boton) {

        // Reloads first so the change applies to the stored score, not to a stale field.
        leer_configuracion();

        // While cartel is nonzero the press only clears cartel; the score stays as it was, and
        // muestra then draws the real scores instead of empty boards.
        if (cartel == 0) {

            if (boton == 1) {

                // 31 is the upper limit. From 30, one more plus gives 31; a further plus changes
                // nothing.
                if (puntos_el == 31) {

                }
                else {
                    puntos_el++;
                }
            } else {

                // 0 is the lower limit; minus at 0 changes nothing.
                if (puntos_el == 0) {
                } else {
                    puntos_el--;
                }
            }
        } else {
            cartel = 0;
        }

        // Uses the in-memory fields, so it sees the new score before it is saved. Example: 29 plus
        // gives 30 and the dialog; 30 plus gives 31 and no dialog; 31 minus gives 30 and the
        // dialog again.
        mensaje_de_ganadores();
        // Must run before muestra, which reloads from preferences.
        guarda_configuracion();

        // At 31 on either side, muestra is skipped and the boards keep their last drawing,
        // normally a full 30. This also holds for presses on the other side while one side stays
        // at 31.
        if (puntos_el == 31 || puntos_no == 31) {

        } else {

            muestra();
        }
    }

    /**
     * Shows the restart dialog whenever either score is exactly 30 after a press. This includes a
     * press on the other side while one side stays at 30.
     */
    private void mensaje_de_ganadores(){

        // Neither side at 30 means no dialog, and ganadores is left unchanged.
        if (puntos_el == 30 || puntos_no == 30) {

            if (puntos_no == 30) {
                ganadores=R.string.hemos_ganado;
            }
            // Checked second, so if both sides are at 30 the title is han_ganado.
            if (puntos_el == 30) {
                ganadores=R.string.han_ganado;
            }

            // Cancel keeps the current score. OK starts a new game through inicio.
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_action_reset)
                    .setTitle(getString(ganadores))
                    .setMessage(getString(R.string.reiniciar))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK resets and redraws through inicio, then calls onRestart directly,
                            // as the reset button does.
                            inicio();
                            onRestart();
                        }
                    }).show();


        }
    }

    /**
     * Nosotros counterpart of puntos_e: the same steps, limits and order, applied to puntos_no.
     */
    private void puntos_n(int boton) {

        leer_configuracion();

        // A nonzero cartel makes this press only clear the flag, leaving puntos_no unchanged.
        if (cartel == 0) {

            if (boton == 1) {

                // Caps puntos_no at 31.
                if (puntos_no == 31) {

                } else {

                    puntos_no++;
                }
            } else {

                // Keeps puntos_no from going below 0.
                if (puntos_no == 0) {
                } else {
                    puntos_no--;
                }
            }
        } else {
            cartel = 0;
        }

        // The dialog sees the updated puntos_no before it is saved; for example, 29 plus gives 30
        // and shows hemos_ganado unless ellos is also at 30.
        mensaje_de_ganadores();
        // Saved before muestra so its reload keeps the new score.
        guarda_configuracion();

        // As in puntos_e, a 31 on either side leaves the boards undrawn for this press.
        if (puntos_el == 31 || puntos_no == 31) {

        } else {

            muestra();
        }


    }


}
