/*
 * Drives the launcher activity with Robolectric as a user would: button clicks, a back key press
 * and answers to its dialogs. Each test then checks the six images per side, the two ints in
 * shared preferences, and which dialogs or tagged fragments appeared. Every test gets a fresh
 * activity from abre. The helpers at the end read state back through resource names and
 * Robolectric shadows.
 */
package com.dralalor.puntosdetruco;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TanteadorTest {

    /**
     * Each of the six images per side holds up to five points, so LLENA is 30 and VACIA is 0.
     */
    private static final int CERO = R.drawable.cero, CINCO = R.drawable.cinco;
    private static final int[] VACIA = {CERO, CERO, CERO, CERO, CERO, CERO};
    private static final int[] LLENA = {CINCO, CINCO, CINCO, CINCO, CINCO, CINCO};

    private Tanteador tanteador;

    /** Starts the board as the launcher does, through the manifest's MAIN/LAUNCHER intent. */
    @Before
    public void abre() throws Exception {
        // Resolving the class from the launch intent also checks the manifest: with no launcher
        // entry the intent is null and this fails.
        Context context = RuntimeEnvironment.getApplication();
        Intent lanzador = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> actividad =
                Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume so the views exist; the cast
        // throws ClassCastException if the launcher is not Tanteador.
        tanteador = (Tanteador) Robolectric.buildActivity(actividad, lanzador).setup().get();
    }

    @Test
    public void abreConTodoEnCero() {
        // Checks the launch state, including that both scores are already stored as 0.
        todoEnCero();
    }

    @Test
    public void masRedibujaSuColumnaYGuarda() {
        // 7 points fill the first image with five and draw the remaining two in the second.
        int[] siete = {CINCO, R.drawable.dos, CERO, CERO, CERO, CERO};
        pulsa(R.id.fab_mas_noso, 7);
        assertArrayEquals(siete, columna("n"));
        // Points for one side must leave the other column untouched.
        assertArrayEquals(VACIA, columna("e"));
        assertEquals(7, guardado("puntos_nos"));
        pulsa(R.id.fab_mas_ellos, 7);
        assertArrayEquals(siete, columna("e"));
        assertEquals(7, guardado("puntos_el"));
    }

    @Test
    public void menosNoBajaDeCero() {
        // Minus at 0 stays at 0, and for ellos 1 minus 2 stops at 0 rather than -1.
        pulsa(R.id.fab_menos_noso, 1);
        pulsa(R.id.fab_mas_ellos, 1);
        pulsa(R.id.fab_menos_ellos, 2);
        assertEquals(0, guardado("puntos_nos"));
        assertEquals(0, guardado("puntos_el"));
        assertArrayEquals(VACIA, columna("e"));
    }

    @Test
    public void reiniciaPoneAmbosEnCero() {
        pulsa(R.id.fab_mas_noso, 3);
        pulsa(R.id.fab_mas_ellos, 4);
        pulsa(R.id.fab_reinicia, 1);
        todoEnCero();
    }

    @Test
    public void atrasPideConfirmarAntesDeSalir() {
        AlertDialog pregunta = atras();
        assertEquals(tanteador.getString(R.string.salir), shadowOf(pregunta).getTitle());
        assertEquals(tanteador.getString(R.string.es_seg), shadowOf(pregunta).getMessage());
        // Negative only closes the question; the activity keeps running until a second back press
        // is answered positively.
        responde(pregunta, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(tanteador.isFinishing());
        responde(atras(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(tanteador.isFinishing());
    }

    @Test
    public void lasBuenasSeAnuncianUnaVezPorPartido() {
        pulsa(R.id.fab_mas_noso, 15);
        // Showing a DialogFragment commits a transaction that runs later on the main looper, so it
        // must be idled before the tag can be found.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment buenas =
                (DialogFragment) tanteador.getSupportFragmentManager().findFragmentByTag("nos buenas");
        assertEquals(tanteador.getString(R.string.nos_buenas),
                shadowOf((AlertDialog) buenas.getDialog()).getMessage());
        pulsa(R.id.fab_mas_ellos, 15);
        shadowOf(Looper.getMainLooper()).idle();
        // Once nosotros has had its buenas, ellos reaching 15 in the same match adds no "ellos
        // buenas" fragment.
        assertNull(tanteador.getSupportFragmentManager().findFragmentByTag("ellos buenas"));
    }

    @Test
    public void nosotrosA30GananYOkEmpiezaOtroPartido() {
        // Ellos gets 4 first so the reset is seen to clear both sides, not only the winner.
        pulsa(R.id.fab_mas_ellos, 4);
        pulsa(R.id.fab_mas_noso, 30);
        // The question is read before idling, since once the looper runs the "nos gana" fragment's
        // own dialog would become the latest AlertDialog.
        AlertDialog ganaron = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tanteador.getString(R.string.hemos_ganado), shadowOf(ganaron).getTitle());
        assertEquals(tanteador.getString(R.string.reiniciar), shadowOf(ganaron).getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(tanteador.getSupportFragmentManager().findFragmentByTag("nos gana"));
        // Positive starts another match, so every image and saved score returns to 0.
        responde(ganaron, DialogInterface.BUTTON_POSITIVE);
        todoEnCero();
    }

    @Test
    public void ellosA30HanGanadoYCancelarDejaElTanteoHasta31() {
        pulsa(R.id.fab_mas_ellos, 30);
        AlertDialog ganaron = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tanteador.getString(R.string.han_ganado), shadowOf(ganaron).getTitle());
        // Negative keeps the finished match on screen and its score saved at 30.
        responde(ganaron, DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(tanteador.getSupportFragmentManager().findFragmentByTag("ellos gana"));
        assertEquals(30, guardado("puntos_el"));
        // Of two more clicks only one counts: the score stops at 31, and the column still shows
        // six CINCO because six images hold at most 30.
        pulsa(R.id.fab_mas_ellos, 2);
        assertEquals(31, guardado("puntos_el"));
        assertArrayEquals(LLENA, columna("e"));
    }

    private void pulsa(int boton, int veces) {
        // performClick calls the button's listener synchronously, so the score has moved before
        // the next click.
        for (int i = 0; i < veces; i++) {
            tanteador.findViewById(boton).performClick();
        }
    }

    private int[] columna(String lado) {
        int[] imagenes = new int[6];
        for (int i = 0; i < 6; i++) {
            // Views are found by name, "n_1" to "n_6" or "e_1" to "e_6", first image first; an
            // unknown name gives id 0, no view and a failure.
            int id = tanteador.getResources().getIdentifier(lado + "_" + (i + 1), "id", tanteador.getPackageName());
            ImageView imagen = tanteador.findViewById(id);
            // The shadow records which drawable resource created the image, and that id is what
            // the arrays compare.
            imagenes[i] = shadowOf(imagen.getDrawable()).getCreatedFromResId();
        }
        return imagenes;
    }

    private void todoEnCero() {
        assertArrayEquals(VACIA, columna("n"));
        assertArrayEquals(VACIA, columna("e"));
        assertEquals(0, guardado("puntos_nos"));
        assertEquals(0, guardado("puntos_el"));
    }

    private int guardado(String clave) {
        // The -1 default separates a missing key from a saved 0.
        return tanteador.getSharedPreferences("PreferenciasUsuario", Context.MODE_PRIVATE).getInt(clave, -1);
    }

    private AlertDialog atras() {
        // onKeyDown must return true, meaning the activity consumed back instead of letting the
        // default handling finish it.
        assertTrue(tanteador.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void responde(AlertDialog dialogo, int boton) {
        dialogo.getButton(boton).performClick();
        // Idling runs work the click posted, such as the dismissal and any fragment transaction,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
