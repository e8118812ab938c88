/*
 * Builds a fixed-size start window with a logo, a title and four buttons, and sends every click on
 * those buttons to one listener method. createGUI creates the frame and its content pane and then
 * calls arrangeComponents, which needs cPane to be set already. actionPerformed compares the event
 * source with the stored button fields. The first two buttons open a file chooser for .xls or .txt
 * files, check the chosen file, parse it with Excel or Text and build the matching result form.
 * The third opens a direct-entry form on a fresh Excel object, and the last ends the program.
 */
package menu;

import com.services.Excel;
import com.services.Text;

import forms.SaisieDirecteForm;
import forms.TXTForm;
import forms.XLSForm;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Serves as the only ActionListener for its own four buttons, so a click is identified only by
 * comparing the event source with the button fields.
 */
public class Acceuil implements ActionListener {
    private static final Logger LOGGER = Logger.getLogger(Excel.class.getName());
    public Acceuil() {}
    
    /**
     * appFrame and cPane are set in createGUI. arrangeComponents and the file choosers use cPane,
     * so createGUI must run first.
     */
    JFrame appFrame;
    Container cPane;
    JLabel jlbTitle;
    JButton disaButton, textToExcelButton, saisieButton,  quitButton;
    
    /**
     * These hold the most recently opened form of each kind, and each new click replaces the
     * previous reference.
     */
    XLSForm infoDisa;
    TXTForm txtForm;
    SaisieDirecteForm disa;

    public void createGUI() {
        // Create and set up the window.
        appFrame = new JFrame("E-DISA > Home");
        cPane = appFrame.getContentPane();
        cPane.setBackground(Color.white);
        cPane.setLayout(new GridBagLayout());
        
        // Components are added only after the content pane has its GridBagLayout, so their
        // constraints take effect.
        arrangeComponents();

        // The size is fixed at 260 by 400 and cannot be changed, so the grid must fit inside those
        // bounds.
        appFrame.setSize(260, 400);
        appFrame.setResizable(false);
        
        // Display the window.
        appFrame.setVisible(true);
        // Passing null centers the frame on the screen, which here happens after the frame is
        // already visible.
        appFrame.setLocationRelativeTo(null);
    }

    public void arrangeComponents() {
        // Title
        jlbTitle = new JLabel("<HTML><H1><U>E</U>-DISA <small>v1.0</small></H1></HTML>");
        
        // Button
        disaButton = new JButton("<HTML><CENTER/><U>P</U>roduire la DISA</HTML>");
        disaButton.setToolTipText("Produisez votre DISA à partir d'un fichier excel");
        textToExcelButton = new JButton("<HTML><U>C</U>onvertir fichier Text - Excel</HTML>");
        textToExcelButton.setToolTipText("Convertissez votre DISA texte au format excel");
        saisieButton = new JButton("<HTML><U>N</U>ouvelle saisie directe</HTML>");
        saisieButton.setToolTipText("Entrez directement les données");
        quitButton = new JButton("Quitter");
        quitButton.setToolTipText("Fermez l'outil");
        
        // The logo goes in grid row 0. If reading it throws an IOException, the stack trace is
        // printed and the title and buttons still appear below an empty row 0.
        try {
            BufferedImage wPic = ImageIO.read(getClass().getResource("/img/logo_start.png"));
            JLabel picLabel = new JLabel(new ImageIcon(wPic));
            GridBagConstraints picConstraints = new GridBagConstraints();
            picConstraints.gridx = 0;
            picConstraints.gridy = 0;
            picConstraints.insets = new Insets(5, 5, 5, 5);
            cPane.add(picLabel, picConstraints);
        } catch (IOException e) {
            e.printStackTrace();
        }
       
        // One constraints object is reused for rows 1 to 5. GridBagLayout copies the constraints
        // on each add, so a later change affects only the components added after it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The 25-pixel bottom inset separates the title from the group of buttons.
        gridBagConstraints.insets = new Insets(5, 5, 25, 5);
        cPane.add(jlbTitle, gridBagConstraints);
        
        // HORIZONTAL fill stretches the three action buttons to the width of column 0, so they
        // line up at equal width.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        cPane.add(disaButton, gridBagConstraints);
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        cPane.add(textToExcelButton, gridBagConstraints);
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        cPane.add(saisieButton, gridBagConstraints);
        
        // Fill is reset to NONE so that Quitter keeps its preferred width. Its 25-pixel top inset
        // sets it apart from the action buttons.
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(25, 5, 5, 5);
        cPane.add(quitButton, gridBagConstraints);

        // Button helper
        disaButton.addActionListener(this);
        textToExcelButton.addActionListener(this);
        saisieButton.addActionListener(this);
        quitButton.addActionListener(this);
    }
    
    /**
     * Returns a new empty field.
     */
    private JTextField dis(JFileChooser jf){
        return new JTextField();
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == disaButton) {
            Excel excel = new Excel();
            JFileChooser fc = new JFileChooser();
            fc.setFileView(new ImageFileViewOld());
            // Directories are listed so the user can move between folders. A plain file is listed
            // only when its extension, converted to uppercase, equals XLS.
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
            // Removes the "All files" choice, so this filter is the only one offered.
            fc.setAcceptAllFileFilterUsed(false);
            
            // The dialog is modal. Any result other than APPROVE_OPTION, such as cancelling, ends
            // the click with no action.
            int returnVal = fc.showOpenDialog(cPane);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // A file name typed into the chooser can point to a missing file, so existence is
                // checked first. The extension check that follows requires exactly lowercase xls.
                if (!fc.getSelectedFile().exists()){
                    JOptionPane.showMessageDialog(null, "Fichier introuvable");
                } else if(!Excel.getExtension(fc.getSelectedFile()).equals("xls")) {
                    JOptionPane.showMessageDialog(null, "Entrer un fichier au format XLS svp.");
                    System.out.println("NOT XLS FILE. file ext: " + Excel.getExtension(fc.getSelectedFile()));
                } else {
                    try {   
                        // Any exception thrown while reading the workbook or building the form
                        // lands in the catch below. It is reported as a wrong-format error and its
                        // stack trace is printed.
                        excel.readDataExcelXls(fc.getSelectedFile().getAbsolutePath());

                        //call a form to display result
                        infoDisa = new XLSForm(excel);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(null, "Fichier n'est pas au bon Format", "Error", JOptionPane.ERROR_MESSAGE);
                        ex.printStackTrace();
                    }
                }
            } 
        } else if (e.getSource() == textToExcelButton) {
            Text text = new Text();
            JFileChooser fc = new JFileChooser();            
            fc.setFileView(new ImageFileViewOld());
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
            int returnVal = fc.showOpenDialog(cPane);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                if (!fc.getSelectedFile().exists()){

                    JOptionPane.showMessageDialog(null, "Fichier introuvable");
                } else if(!Text.getExtension(fc.getSelectedFile()).equals("txt")) {
                    JOptionPane.showMessageDialog(null, "Entrer un fichier au format TXT svp.");
                    System.out.println("NOT TXT FILE. file ext: " + Excel.getExtension(fc.getSelectedFile()));
                } else {
                    try {
                        // Parses the selected file with Text, then prints the size of
                        // text.comp.employeeList before the form is built from the same object.
                        text.readDisa(fc.getSelectedFile().getAbsolutePath());                        
                        System.out.println("size:"+text.comp.employeeList.size());
                        //call a form to display result
                        txtForm = new TXTForm(text);
                    } catch (Exception ex) {                    
                        JOptionPane.showMessageDialog(null, "Fichier n'est pas au bon Format", "Error", JOptionPane.ERROR_MESSAGE);
                        ex.printStackTrace();
                    }
                }
            }
        } else if(e.getSource() == saisieButton){
            Excel excel = new Excel();
            // No file is read on this path; the direct-entry form receives a newly created Excel
            // object.
            disa  = new SaisieDirecteForm(excel);
            
        } else if(e.getSource() == quitButton) {
            // Ends the whole JVM with status 0, which also closes any form windows opened from
            // here.
            System.exit(0);
        }
    }
}
