/*
 * Shows the application's main window, with a banner image above a row of four buttons, and starts
 * the program from main. main selects the Nimbus look and feel when it is installed, then builds
 * the window on the event dispatch thread and centers it. Each button's anonymous listener
 * forwards to a private handler. Two handlers let the user pick an .xls or .txt file, validate it,
 * parse it through Excel or Text and open the matching form. One opens a direct-entry form on a
 * new Excel object, and one exits. The window's close button does nothing, so Quitter is the only
 * way out.
 */
package menu;

import com.services.Excel;
import com.services.Text;

import forms.SaisieDirecteForm;
import forms.TXTForm;
import forms.XLSForm;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class Home extends javax.swing.JFrame  {

    /**
     * setIcone runs after initComponents, and both finish before main makes the frame visible.
     */
    public Home() {
        initComponents();
        setIcone(); 
    }
 
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jImage = new javax.swing.JLabel();
        jDisaProduct = new javax.swing.JButton();
        jFileTextToExcel = new javax.swing.JButton();
        jNewSaisie = new javax.swing.JButton();
        jQuitter = new javax.swing.JButton();

        // Clicking the window's close button is ignored; only the Quitter handler ends the
        // program.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("COPYRIGHT © Exemplar 2021");
        setBackground(new java.awt.Color(255, 255, 255));
        setName("jFHome"); // NOI18N

        // The banner image is loaded from the classpath at /menu/edisa3.png.
        jImage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/menu/edisa3.png"))); 

        jDisaProduct.setText("Produire la DISA");
        jDisaProduct.setToolTipText("Produisez votre DISA à partir d'un fichier excel");
        // Each anonymous listener only forwards the event to a named private handler further down,
        // where the real behavior lives.
        jDisaProduct.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jDisaProductActionPerformed(evt);
            }
        });

        jFileTextToExcel.setText("Convertir Fichier Text -> Excel");
        jFileTextToExcel.setToolTipText("Convertissez votre DISA texte au format excel");
        jFileTextToExcel.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFileTextToExcelActionPerformed(evt);
            }
        });

        jNewSaisie.setText("Nouvelle Saisie directe");
        jNewSaisie.setToolTipText("Entrez directement les données");
        jNewSaisie.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jNewSaisieActionPerformed(evt);
            }
        });

        jQuitter.setText("Quitter");
        jQuitter.setToolTipText("Fermez l'outil");
        jQuitter.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jQuitterActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the image fills the width between the container gaps. The buttons sit in
        // one row with fixed gaps of 24, 18 and 28 pixels, and a stretchable gap pushes Quitter
        // toward the right edge, 27 pixels from it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jImage, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addComponent(jDisaProduct)
                .addGap(18, 18, 18)
                .addComponent(jFileTextToExcel)
                .addGap(28, 28, 28)
                .addComponent(jNewSaisie)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jQuitter)
                .addGap(27, 27, 27))
        );
        // Vertically, the image has a fixed height of 367 pixels, followed by an 18-pixel gap. The
        // buttons are aligned on their text baseline, and the bottom gap is at least 14 pixels and
        // may grow.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jImage, javax.swing.GroupLayout.PREFERRED_SIZE, 367, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jDisaProduct)
                    .addComponent(jFileTextToExcel)
                    .addComponent(jNewSaisie)
                    .addComponent(jQuitter))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        getAccessibleContext().setAccessibleName("COPYRIGHT © Exemplar 2021");

        // pack sizes the frame from the layout's preferred sizes, so it must come after both
        // layout groups are set.
        pack();
    }
    
    private void jQuitterActionPerformed(ActionEvent evt) {
        // Terminates the JVM with status 0, closing every form window the other handlers opened.
        System.exit(0);
    }

    private void jDisaProductActionPerformed(ActionEvent evt) {
        Excel excel = new Excel();
        JFileChooser fc = new JFileChooser();
        fc.setFileView(new ImageFileViewOld());
        // Directories stay visible for navigation, and plain files pass only when their extension,
        // converted to uppercase, equals XLS. The "All files" option is removed on the next line.
        fc.setFileFilter(new javax.swing.filechooser.FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory() || (Excel.getExtension(file) != null && Excel.getExtension(file).toUpperCase().equals("XLS"));
            }

            @Override
            public String getDescription() {
                return ".xls files";
            }
        });
        fc.setAcceptAllFileFilterUsed(false);
        

        // The dialog is centered on this frame and returns once the user closes it. Only
        // APPROVE_OPTION continues.
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // A typed name can refer to a missing file, so existence is checked before the
            // extension. The extension check then requires exactly lowercase xls.
            if (!fc.getSelectedFile().exists()){
                JOptionPane.showMessageDialog(null, "Fichier introuvable");
            } else if(!Excel.getExtension(fc.getSelectedFile()).equals("xls")) {
                JOptionPane.showMessageDialog(null, "Entrer un fichier au format XLS svp.");
            } else {
                try {
                    if(Excel.getExtension(fc.getSelectedFile()).equals("xls")) {
                        // Excel reads the workbook at the absolute path, and the form is then
                        // built from that populated object. An exception from either step shows
                        // the wrong-format dialog and prints the stack trace.
                        excel.readDataExcelXls(fc.getSelectedFile().getAbsolutePath());
                    }
                    // The new form is not stored in any field of this frame.
                    new XLSForm(excel);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(null, "Fichier n'est pas au bon Format", "Error", JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace();
                }
            }
        }        
    }

    private void jFileTextToExcelActionPerformed(ActionEvent evt) {
        Text text = new Text();
        JFileChooser fc = new JFileChooser();
        fc.setFileView(new ImageFileViewOld());
        // Works like the XLS chooser but for text: it lists directories and files whose extension,
        // converted to uppercase, equals TXT.
        fc.setFileFilter(new javax.swing.filechooser.FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory() || (Text.getExtension(file) != null && Excel.getExtension(file).toUpperCase().equals("TXT"));
            }

            @Override
            public String getDescription() {
                return ".txt files";
            }
        });  

        fc.setAcceptAllFileFilterUsed(false);
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Checks in the same order as the XLS handler: existence first, then an exact
            // lowercase txt extension.
            if (!fc.getSelectedFile().exists()){

                JOptionPane.showMessageDialog(null, "Fichier introuvable");
            } else if(!Text.getExtension(fc.getSelectedFile()).equals("txt")) {
                JOptionPane.showMessageDialog(null, "Entrer un fichier au format TXT svp.");
            } else {
                try {
                    // Text parses the selected file and TXTForm is built from it. Any exception in
                    // either step is shown as a wrong-format error.
                    text.readDisa(fc.getSelectedFile().getAbsolutePath());                        
                    //call a form to display result
                    new TXTForm(text);                        
                } catch (Exception ex) {                    
                    JOptionPane.showMessageDialog(null, "Fichier n'est pas au bon Format", "Error", JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace();
                }
            }
        } 
    }

   private void jNewSaisieActionPerformed(ActionEvent evt) {
        Excel excel = new Excel();
        // No file is chosen here; the direct-entry form starts from a newly created Excel object.
        new SaisieDirecteForm(excel);         
    }
   
    // Variables declaration - do not modify
    private javax.swing.JButton jDisaProduct;
    /**
     * All of these fields are assigned in initComponents, which the constructor runs before
     * anything else can use them.
     */
    private javax.swing.JButton jFileTextToExcel;
    private javax.swing.JLabel jImage;
    private javax.swing.JButton jNewSaisie;
    private javax.swing.JButton jQuitter;
    // End of variables declaration

   
    public static void main(String args[]) {
        /*
         * Set the Nimbus look and feel
         */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /*
         * If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Scans the installed look-and-feels by name, applies the first one called Nimbus and
            // stops. If none matches, the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four setup failures is logged at SEVERE level, and startup continues
            // with the current look and feel.
            java.util.logging.Logger.getLogger(Home.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Home.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Home.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Home.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /*
         * Create and display the form
         */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The frame is built on the event dispatch thread through invokeLater, after the
                // look and feel is chosen, so its components use it.
                Home accueil = new Home();
                // Passing null centers the frame on the screen before it becomes visible.
                accueil.setLocationRelativeTo(null);                
                accueil.setVisible(true);
            }
        });
    }
    
   
    public void setIcone(){
        // Uses /img/cnps.jpg from the classpath as the window icon. Toolkit.getImage may load the
        // image asynchronously.
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/img/cnps.jpg")));
    }
    
}
