/*
 * Shows the company and employee data held in a Text object's comp as a scrollable grid of
 * read-only fields, and exports it to an .xls file. Construction calls createGUI, which calls
 * arrangeComponents to lay out a company header, one row of fields per entry in comp.employeeList,
 * a line count and two buttons. The save button runs savePerson, which copies the header fields
 * back onto the shared comp, checks the employees, asks for a target file and writes the DISA.
 * When invalid rows exist, it also writes an errors workbook, and clear then resets form state.
 * The exit button disposes the frame.
 */
package forms;

import com.elsaza.Employee;
import com.services.Excel;
import com.services.Text;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import menu.ImageFileViewOld;

/**
 * Registers itself as the listener of both buttons, so actionPerformed tells them apart by
 * comparing the event source with jbnSave and jbnExit.
 */
public class TXTForm implements ActionListener
{
    JFileChooser fc;
    ArrayList infoDisasList;
    /**
     * Grows by eleven constraints per employee in arrangeComponents. Each is inserted at that
     * employee's index, so earlier entries shift right, and get(i) right after add(i) returns the
     * one just made.
     */
    ArrayList<GridBagConstraints> gridBagConstraintsList;
    Text textFile;
    JFrame appFrame;
    JPanel jp;
    JLabel jlbTitle,jlbCName,jlbexercise,jlbCCnpsId,jlbFName,jlbLName,jlbCnpsId,
           jlbDOB,jlbStartDate,jlbEndDate,jlbCAT,jlbSalary,jlbPeriod,jlbATPF,jlbRET,
           jlbRegime,jlbObservation,jlbNBLine;
    JTextField jtfCName,jtfexercise,jtfCCnpsId;
    /**
     * Each list holds one field per employee, at the same index as that employee in
     * textFile.comp.employeeList, and is filled in arrangeComponents.
     */
    ArrayList<JTextField> jtfFNamesList, jtfLNamesList, jtfCnpsIdsList, jtfDOBList, jtfStartDateList,
            jtfEndDateList, jtfCATList, jtfSalaryList, jtfPeriodList, jtfATPFList, jtfRETList, jtfRegimeList,
            jtfObservationList;
    JButton jbnSave, jbnExit;
    JScrollPane jsPane;
    /**
     * Header values read from the text fields by savePerson and updateSociety; savePerson only
     * uses them when all three are non-empty.
     */
    String CName = "", exercise = "", CCnpsId = "";
    /**
     * recordNumber uses -1 for no current record and is reset to it by clear.
     */
    int phone = -1, recordNumber = -1;
    Container cPane;

    /**
     * This constructor starts from an empty Text, since arrangeComponents reads textFile.comp for
     * its header values, counts and rows.
     */
    public TXTForm()
    {
        textFile = new Text();
        infoDisasList = new ArrayList();
        createGUI();
    }
    /**
     * Uses the given Text as is, so its comp must already hold the header values and the
     * employeeList that arrangeComponents reads; savePerson later changes that same comp in place.
     */
    public TXTForm(Text t)
    {
        textFile = t;
        infoDisasList=new ArrayList();
        createGUI();
    }

    /**
     * arrangeComponents has to run before cPane.add, because it is what creates jsPane; the panel
     * it fills sits inside that scroll pane, which takes the center of the frame's BorderLayout.
     */
    public void createGUI()
    {
        appFrame =new JFrame("PRODUIT CNPS");
        this.jp=new JPanel();
        jp.setLayout(new GridBagLayout());
        this.cPane=appFrame.getContentPane();
        arrangeComponents();
        cPane.add(jsPane,BorderLayout.CENTER);
        appFrame.setSize(1500,600);
        appFrame.setResizable(true);
        appFrame.setVisible(true);
    }

    /**
     * Lays out the panel as a grid: title on row 0, exercise on row 1, CNPS number and company
     * name on row 2, column headings on row 3, employee i on row i+4, the line count on row size+5
     * and the buttons on row size+6. For example, with 3 employees the rows used are 4 to 6, the
     * count sits on row 8 and the buttons on row 9, leaving row 7 empty.
     */
    public void arrangeComponents()
    {
        gridBagConstraintsList = new ArrayList();

        jlbTitle=new JLabel("<HTML><H1>CONVERSION DISA TXT EN DISA EXCEL</H1></HTML>");
        jlbCName=new JLabel("Raison Sociale");
        jlbexercise=new JLabel("Exercice");
        jlbCCnpsId=new JLabel("NUM  CNPS");
        jtfCName=new JTextField();
        jtfexercise=new JTextField();
        jtfCCnpsId=new JTextField();
        jlbLName=new JLabel("NOM");
        jlbFName=new JLabel("PRENOM");
        jlbCnpsId=new JLabel("NUM  CNPS");
        jlbDOB=new JLabel("ANNEE NAISS.");
        jlbStartDate=new JLabel("DATE EMBAUCHE");
        jlbEndDate=new JLabel("DATE DEPART");
        jlbCAT=new JLabel("Mens.");
        jlbSalary=new JLabel("SALAIRE BRUT");
        jlbPeriod=new JLabel("DUREE D'ACTIVITE");
        jlbATPF=new JLabel("MONTANT PF/AT");
        jlbRET=new JLabel("MONTANT RETRAITE");
        jlbRegime=new JLabel("REGIME");
        // The count is taken when the label is built, so it shows the list size at layout time.
        jlbNBLine=new JLabel("NB lignes : "+ textFile.comp.employeeList.size());

        jtfFNamesList = new ArrayList();
        jtfLNamesList = new ArrayList();
        jtfCnpsIdsList = new ArrayList();
        jtfDOBList = new ArrayList();
        jtfStartDateList = new ArrayList();
        jtfEndDateList = new ArrayList();
        jtfCATList = new ArrayList();
        jtfSalaryList = new ArrayList();
        jtfPeriodList = new ArrayList();
        jtfATPFList = new ArrayList();
        jtfRETList = new ArrayList();
        jtfRegimeList = new ArrayList();
        jbnSave=new JButton("Enregistrer");
        jbnExit=new JButton("Sortie");

        // This one constraints object is reused for every header component; GridBagLayout keeps
        // its own copy when a component is added, so changing gridx or gridy afterwards only
        // affects the next component added.
        GridBagConstraints gridBagConstraints=new GridBagConstraints();

        // Spanning 13 columns lets the title sit above all twelve data columns, 0 to 11.
        gridBagConstraints.gridwidth=13;
        gridBagConstraints.gridy=0;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbTitle,gridBagConstraints);

        gridBagConstraints.gridwidth=1;
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=1;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbexercise,gridBagConstraints);
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=2;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbCCnpsId,gridBagConstraints);
        gridBagConstraints.gridx=2;
        gridBagConstraints.gridy=2;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbCName,gridBagConstraints);


        gridBagConstraints.gridx=1;
        gridBagConstraints.gridy=1;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        // fill is never reset to NONE, so from here on every component placed with this object,
        // the row 3 headings, the count label and the buttons included, stretches to fill its
        // cell.
        gridBagConstraints.fill=GridBagConstraints.BOTH;
        jtfexercise.setText(textFile.comp.exercise);
        // Exercise and the company CNPS number are read-only; only the company name field below
        // stays editable, and savePerson reads all three back.
        jtfexercise.setEditable(false);
        jp.add(jtfexercise,gridBagConstraints);
        gridBagConstraints.gridx=1;
        gridBagConstraints.gridy=2;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        gridBagConstraints.fill=GridBagConstraints.BOTH;
        jtfCCnpsId.setText(textFile.comp.cnps);
        jtfCCnpsId.setEditable(false);
        jp.add(jtfCCnpsId,gridBagConstraints);
        gridBagConstraints.gridx=3;
        gridBagConstraints.gridy=2;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        gridBagConstraints.fill=GridBagConstraints.BOTH;
        jtfCName.setText(textFile.comp.name);
        jp.add(jtfCName,gridBagConstraints);

        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbLName,gridBagConstraints);
        gridBagConstraints.gridx=1;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbFName,gridBagConstraints);
        gridBagConstraints.gridx=2;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbCnpsId,gridBagConstraints);
        gridBagConstraints.gridx=3;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbDOB,gridBagConstraints);
        gridBagConstraints.gridx=4;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbStartDate,gridBagConstraints);
        gridBagConstraints.gridx=5;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbEndDate,gridBagConstraints);
        gridBagConstraints.gridx=6;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbCAT,gridBagConstraints);
        gridBagConstraints.gridx=7;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbSalary,gridBagConstraints);
        gridBagConstraints.gridx=8;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbPeriod,gridBagConstraints);
        gridBagConstraints.gridx=9;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbATPF,gridBagConstraints);
        gridBagConstraints.gridx=10;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbRET,gridBagConstraints);
        gridBagConstraints.gridx=11;
        gridBagConstraints.gridy=3;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbRegime,gridBagConstraints);

        // Builds one row per employee; each cell gets a fresh constraints object whose gridx is
        // its column and whose gridy is i+4, below the three header rows and the headings row.
        for (int i = 0; i < textFile.comp.employeeList.size(); i++)
        {
            Employee e = textFile.comp.employeeList.get(i);

            GridBagConstraints lastNameConstraints = new GridBagConstraints();
            lastNameConstraints.gridx = 0;
            lastNameConstraints.gridy = i + 4;
            lastNameConstraints.insets = new Insets(5, 5, 5, 5);
            lastNameConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, lastNameConstraints);
            jtfLNamesList.add(i, new JTextField(e.lastName));
            jtfLNamesList.get(i).setEditable(false);
            jp.add(jtfLNamesList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints firstNameConstraints = new GridBagConstraints();
            firstNameConstraints.gridx = 1;
            firstNameConstraints.gridy = i + 4;
            firstNameConstraints.insets = new Insets(5, 5, 5, 5);
            firstNameConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, firstNameConstraints);
            jtfFNamesList.add(i, new JTextField(e.firstName));
            jtfFNamesList.get(i).setEditable(false);
            jp.add(jtfFNamesList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints cnpsConstraints = new GridBagConstraints();
            cnpsConstraints.gridx = 2;
            cnpsConstraints.gridy = i + 4;
            cnpsConstraints.insets = new Insets(5, 5, 5, 5);
            cnpsConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, cnpsConstraints);
            jtfCnpsIdsList.add(i, new JTextField(e.cnps));
            jtfCnpsIdsList.get(i).setEditable(false);
            jp.add(jtfCnpsIdsList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints dobConstraints = new GridBagConstraints();
            dobConstraints.gridx = 3;
            dobConstraints.gridy = i + 4;
            dobConstraints.insets = new Insets(5, 5, 5, 5);
            dobConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, dobConstraints);
            jtfDOBList.add(i, new JTextField(e.DateOfBirth_str));
            jtfDOBList.get(i).setEditable(false);
            jp.add(jtfDOBList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints startDateConstraints = new GridBagConstraints();
            startDateConstraints.gridx = 4;
            startDateConstraints.gridy = i + 4;
            startDateConstraints.insets = new Insets(5, 5, 5, 5);
            startDateConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, startDateConstraints);
            // A start date equal to "NULL" or empty is shown as a blank field, so the literal
            // placeholder never appears on screen.
            if(!e.startingDate_str.equals("NULL") && !e.startingDate_str.equals("")){
                jtfStartDateList.add(i, new JTextField(e.startingDate_str));
            }
            else{
                jtfStartDateList.add(i, new JTextField(""));
            }
            jtfStartDateList.get(i).setEditable(false);
            jp.add(jtfStartDateList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints endDateConstraints = new GridBagConstraints();
            endDateConstraints.gridx = 5;
            endDateConstraints.gridy = i + 4;
            endDateConstraints.insets = new Insets(5, 5, 5, 5);
            endDateConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, endDateConstraints);
            // End dates follow the same rule: "NULL" or empty becomes a blank field.
            if(!e.endDate_str.equals("NULL") && !e.endDate_str.equals("")){
                jtfEndDateList.add(i, new JTextField(e.endDate_str));
            }
            else{
                jtfEndDateList.add(i, new JTextField(""));
            }
            jtfEndDateList.get(i).setEditable(false);
            jp.add(jtfEndDateList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints categoryConstraints = new GridBagConstraints();
            categoryConstraints.gridx = 6;
            categoryConstraints.gridy = i + 4;
            categoryConstraints.insets = new Insets(5, 5, 5, 5);
            categoryConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, categoryConstraints);
            jtfCATList.add(i, new JTextField(e.category));
            jtfCATList.get(i).setEditable(false);
            jp.add(jtfCATList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints salaryConstraints = new GridBagConstraints();
            salaryConstraints.gridx = 7;
            salaryConstraints.gridy = i + 4;
            salaryConstraints.insets = new Insets(5, 5, 5, 5);
            salaryConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, salaryConstraints);
            jtfSalaryList.add(i, new JTextField(e.salary));
            jtfSalaryList.get(i).setEditable(false);
            jp.add(jtfSalaryList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints periodConstraints = new GridBagConstraints();
            periodConstraints.gridx = 8;
            periodConstraints.gridy = i + 4;
            periodConstraints.insets = new Insets(5, 5, 5, 5);
            periodConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, periodConstraints);
            jtfPeriodList.add(i, new JTextField(e.workPeriod));
            jtfPeriodList.get(i).setEditable(false);
            jp.add(jtfPeriodList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints atpfConstraints = new GridBagConstraints();
            atpfConstraints.gridx = 9;
            atpfConstraints.gridy = i + 4;
            atpfConstraints.insets = new Insets(5, 5, 5, 5);
            atpfConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, atpfConstraints);
            jtfATPFList.add(i, new JTextField(e.at_pf));
            jtfATPFList.get(i).setEditable(false);
            jp.add(jtfATPFList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints retConstraints = new GridBagConstraints();
            retConstraints.gridx = 10;
            retConstraints.gridy = i + 4;
            retConstraints.insets = new Insets(5, 5, 5, 5);
            retConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, retConstraints);
            jtfRETList.add(i, new JTextField(e.ret));
            jtfRETList.get(i).setEditable(false);
            jp.add(jtfRETList.get(i), gridBagConstraintsList.get(i));

            GridBagConstraints regimeConstraints = new GridBagConstraints();
            regimeConstraints.gridx = 11;
            regimeConstraints.gridy = i + 4;
            regimeConstraints.insets = new Insets(5, 5, 5, 5);
            regimeConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraintsList.add(i, regimeConstraints);
            jtfRegimeList.add(i, new JTextField(e.type));
            jtfRegimeList.get(i).setEditable(false);
            jp.add(jtfRegimeList.get(i), gridBagConstraintsList.get(i));
        }

        // The shared constraints object is reused here, so it still carries fill BOTH and
        // gridwidth 1 from the header rows.
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=textFile.comp.employeeList.size() + 5;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jlbNBLine,gridBagConstraints);

        gridBagConstraints.gridx=3;
        gridBagConstraints.gridy=textFile.comp.employeeList.size() + 6;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jbnSave,gridBagConstraints);
        gridBagConstraints.gridx=4;
        gridBagConstraints.gridy=textFile.comp.employeeList.size() + 6;
        gridBagConstraints.insets=new Insets(5,5,5,5);
        jp.add(jbnExit,gridBagConstraints);

        // Both buttons go to this form's actionPerformed.
        jbnSave.addActionListener(this);
        jbnExit.addActionListener(this);

        jsPane=new JScrollPane(jp);
        // The vertical bar is always shown, so its space is reserved even when all rows fit in the
        // frame.
        jsPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
        jsPane.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT );
    }

    /**
     * Save runs savePerson and then clear, in that order. clear resets recordNumber and
     * infoDisasList whether the save wrote a file, was cancelled in the chooser or stopped at the
     * missing-field warning.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource()==jbnSave)
        {
            savePerson();
            clear();
        }
        else
        if(e.getSource()==jbnExit)
        {
            // Disposing closes only this frame; the Text and its comp are not touched.
            appFrame.dispose();
        }
    }


    /**
     * Exports comp to an .xls file. It requires a non-empty company name, exercise and CNPS
     * number, then hands textFile.comp itself, not a copy, to the Excel writer. The name, now
     * upper case, and the other two values are therefore also written into the Text this form
     * holds. checkEmployees runs before the chooser opens, and comp.invalidList is read after
     * writing to decide whether an errors file is also produced.
     */
    public void savePerson()
    {


        Excel excelFile = new Excel();
        CName = jtfCName.getText().toUpperCase();
        exercise = jtfexercise.getText();
        CCnpsId = jtfCCnpsId.getText();

        // For example, CNPS 123 and exercise 2020 give the suggested name DISA_123_2020, which the
        // chooser later extends to DISA_123_2020.xls.
        String defaultFilename = "DISA_"+CCnpsId+"_"+exercise;

        if(!CName.equals("") && !exercise.equals("") && !CCnpsId.equals(""))
        {
            excelFile.comp = this.textFile.comp;
            excelFile.comp.name = CName;
            excelFile.comp.cnps = CCnpsId;
            excelFile.comp.exercise = exercise;
            excelFile.comp.checkEmployees();

            // Overrides approveSelection so that a save can add the extension and ask before
            // replacing a file; returning without calling super keeps the dialog open for another
            // choice.
            JFileChooser fc = new JFileChooser(){
                public void approveSelection() {

                if(getDialogType() == SAVE_DIALOG){
                    File selectedFile = getSelectedFile();
                    FileFilter ff = getFileFilter();
                    // Any name the .xls filter rejects gets ".xls" appended, so "report" becomes
                    // "report.xls"; the filter upper-cases what Excel.getExtension returns before
                    // comparing it with XLS, so any letter case of that extension is kept as
                    // typed.
                    if(!ff.accept(selectedFile)) {
                        selectedFile = new File(selectedFile.getPath()+".xls");
                    }
                    setSelectedFile(selectedFile);

                    // Existence is checked on the name after the extension is added, so the
                    // warning concerns the file that will really be written.
                    if((selectedFile != null) && selectedFile.exists()){
                        int response = JOptionPane.showConfirmDialog (
                                this, "Le fichier " + selectedFile.getName() +
                                " existe déja.\nvoulez-vous le remplacer?",
                                "Ovewrite file", JOptionPane.YES_NO_OPTION,
                                JOptionPane.WARNING_MESSAGE);

                        // Any answer but yes, including closing the prompt, leaves the chooser
                        // open without approving.
                        if (response != JOptionPane.YES_OPTION) return;
                    }
                }
                super.approveSelection();
                }
            };

            fc.setFileView(new ImageFileViewOld());
            fc.setFileFilter(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // Directories are accepted so the user can browse into them; a null extension
                    // rejects the file.
                    return (file.isDirectory() || Excel.getExtension(file) != null && Excel.getExtension(file).toUpperCase().equals("XLS"));
                }

                @Override
                public String getDescription() {
                    return ".xls files";
                }
            });
            // With the all-files filter removed, the .xls filter stays current, and it is the
            // filter approveSelection tests names against.
            fc.setAcceptAllFileFilterUsed(false);
            String file = new String();

            // Pre-fills the chooser's name field with the suggested name.
            fc.setSelectedFile(new File(defaultFilename));

            int returnVal = fc.showSaveDialog(cPane);
            // Cancel or an error leaves savePerson without writing anything, though the comp
            // header has already been updated by then.
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                file = fc.getSelectedFile().getAbsolutePath();                              // Get Selected File Absolute Path
                // The main file is written first, under the full chosen path; the errors file, if
                // any, is derived from that path afterwards.
                excelFile.writeDisa(file);

                if(excelFile.comp.invalidList.size() != 0){
                    // This strips the last four characters, meant to be ".xls", before adding the
                    // error suffix. For example, "C:\d\DISA_123_2020.xls" gives
                    // "C:\d\DISA_123_2020_Erreurs.xls". Math.max keeps substring from failing on a
                    // path shorter than four characters. The message adds ".xls" back to name the
                    // DISA file.
                    file = file.substring(0,Math.max(0,file.length()-4));
                    excelFile.writeDisaErrors(file+"_Erreurs.xls");
                    JOptionPane.showMessageDialog(null, "<HTML><UL><LI>Votre DISA a été générée dans le fichier : <I>"+file+".xls</I></LI>" +
                            "<LI>"+excelFile.comp.invalidList.size()+" lignes d'erreurs ont été générées dans le fichier : <I>"+file+"_Erreurs.xls</I></LI>" +
                            "</UL></HTML>");
                }else{
                    // With no invalid rows, the message names the path as chosen, extension
                    // included.
                    JOptionPane.showMessageDialog(null, "<HTML>Votre DISA a été générée dans le fichier : <I>"+file+"</I></HTML>");
                }

            }
        }
        else
        {
            // Nothing is written or changed on comp when any of the three header fields is empty.
            JOptionPane.showMessageDialog(null, "Entrez la raison sociale, le numéro CNPS et l'année d'exercise svp.", "Warning",JOptionPane.WARNING_MESSAGE);
        }

    }

    /**
     * Reads the three header fields into CName, exercise and CCnpsId, upper-casing all of them,
     * whereas savePerson upper-cases only the company name.
     */
    public void updateSociety()
    {
        CName = jtfCName.getText();
        CName = CName.toUpperCase();
        exercise = jtfexercise.getText();
        exercise = exercise.toUpperCase();
        CCnpsId = jtfCCnpsId.getText();
        CCnpsId = CCnpsId.toUpperCase();
    }

    /**
     * Resets only form state: recordNumber goes back to -1 and infoDisasList is emptied, while the
     * grid of fields and the Text's comp stay as they are.
     */
    public void clear()
    {
        recordNumber = -1;
        infoDisasList.clear();
    }
}
