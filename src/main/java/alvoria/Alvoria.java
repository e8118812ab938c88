package alvoria;

/**
 * Launcher class with an empty entry point; the direct-entry window is started from
 * SaisieDirecteForm.main.
 */
public class Alvoria {

    public static void main(String[] args) {
        
    }
}
