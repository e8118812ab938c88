package alvoria;

import menu.Acceuil;

/**
 * Launcher class: its entry point opens the start screen, menu.Acceuil. The direct-entry window
 * can also be started alone from SaisieDirecteForm.main.
 */
public class Alvoria {

    public static void main(String[] args) {
        Acceuil a = new Acceuil();
        a.createGUI();
    }
}
