/*
 * Builds a Swing window for entering a DISA declaration directly. The top of the window holds the
 * employer fields (exercise year, CNPS number and company name), filled from excelFile.comp, and
 * below them is an EntryList panel of employee rows. Pressing Save turns every row into an
 * Employee, computes its AT_PF and retirement values, and runs comp.checkEmployees. It then asks
 * for an .xls path and writes the DISA, plus a separate errors file when comp.invalidList is not
 * empty. The three comp lists are emptied after every save that passes the header check, and also
 * on a bad date, so each save starts from empty lists. A focus listener on the exercise field
 * checks the year and recomputes retirement for any employees already in comp.employeeList.
 */
package forms;

import com.elsaza.Employee;
import com.services.Excel;

import dynamicfields.Entry;
import dynamicfields.EntryList;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.filechooser.FileFilter;

import menu.ImageFileViewOld;

/**
 * Receives the Save and Exit clicks from jp's buttons. It works on the Excel object passed in, so
 * its edits to comp are seen by whoever else holds that object.
 */
public class SaisieDirecteForm implements ActionListener {

	JFileChooser fc;
	/**
	 * Raw list that is only emptied, in clear(), after each Save.
	 */
	ArrayList infoDisasList;
	ArrayList<GridBagConstraints> gridBagConstraintsList;
	Excel excelFile;

	JFrame appFrame;

	/**
	 * Panel that holds the header fields, the employee Entry rows, and the jbnSave and jbnExit
	 * buttons.
	 */
	EntryList jp;

	JLabel jlbTitle;
	JLabel jlbCName, jlbexercise, jlbCCnpsId; // Labels are of component names
	JLabel jlbFName, jlbLName, jlbCnpsId, jlbDOB, jlbStartDate, jlbEndDate,
			jlbCAT, jlbSalary, jlbPeriod, jlbRegime, jlbObservation; // jlb labels
																		// are
																		// of
																		// employeelist
																		// components
	JTextField jtfCName, jtfexercise, jtfCCnpsId; // jtf text fields are of
													// component names
	ArrayList<JTextField> jtfFNamesList;
	ArrayList<JTextField> jtfLNamesList;
	ArrayList<JTextField> jtfCnpsIdsList;
	ArrayList<JTextField> jtfDOBList;
	ArrayList<JTextField> jtfStartDateList;
	ArrayList<JTextField> jtfEndDateList;
	ArrayList<JTextField> jtfCATList;	// jtf text
											// fields are of employeelist
											// components
	ArrayList<JTextField> jtfSalaryList;
	ArrayList<JTextField> jtfPeriodList;
	ArrayList<JTextField> jtfRegimeList;
	ArrayList<JTextField> jtfObservationList;
	JScrollPane jsPane;

	/**
	 * Header values read when Save is pressed; CName is upper-cased before use.
	 */
	String CName; // variables are of component
	String exercise;
	String CCnpsId;
    int phone;
    Container cPane;
    
    /**
     * Starts this window on its own with a new Excel object, so the header fields show whatever
     * that object's comp holds initially.
     */
    public static void main(String[] args) {
        Excel e = new Excel();
        new SaisieDirecteForm(e);        
    }
    
    
        public int currentLine = 0;
    
    /**
     * Builds and shows the window at once, so e.comp must already exist: arrangeComponents reads
     * its name, cnps and exercise.
     */
    public SaisieDirecteForm(Excel e) {
        this.excelFile = e;
        this.CName = "";
        this.exercise = "";
        this.CCnpsId = "";
        this.infoDisasList = new ArrayList();
        this.gridBagConstraintsList = new ArrayList<>();
        
        createGUI();
    } // this is the constructor
	
	/**
	 * arrangeComponents creates jsPane, so it has to run before jsPane is added to the content
	 * pane.
	 */
	public void createGUI() {
		appFrame = new JFrame("COPYRIGHT © CNPS 2014"); // set main frame title
		jp = new EntryList();
		jp.setLayout(new GridBagLayout());
		cPane = appFrame.getContentPane();
                
		// Arrange components in the container
		arrangeComponents();
		// Add the Scroll Pane component to the top level container with
		// the CENTER preferred sides.
		cPane.add(jsPane, BorderLayout.CENTER);
		// Set the frame visible
		appFrame.setSize(1200, 600); // size of the JFrame
		appFrame.setResizable(true);
		appFrame.setVisible(true);

	} // end createGUI

	/**
	 * Grid layout: row 0 holds the title across 13 columns; row 1 holds the exercise label and
	 * field in columns 0–1; row 2 holds the CNPS pair in columns 0–1 and the company-name pair in
	 * columns 2–3. Employee entries start at gridy 4.
	 */
	public void arrangeComponents() {
		// Create components and arrange them using GridBagLayout

		jlbCName = new JLabel("Raison Sociale");
		jlbTitle = new JLabel("<HTML><H1>SAISIE DIRECTE - DISA </H1></HTML>");
		jlbexercise = new JLabel("Exercice");
		jlbCCnpsId = new JLabel("NUM CNPS");

		jtfCName = new JTextField(10);
		jtfexercise = new JTextField(10);
		jtfCCnpsId = new JTextField(10);

		// employeelist components
		jlbLName = new JLabel("NOM");
		jlbFName = new JLabel("PRENOM");
		jlbCnpsId = new JLabel("NUM  CNPS");
		jlbDOB = new JLabel("ANNEE NAISS.");
		jlbStartDate = new JLabel("DATE EMBAUCHE");
		jlbEndDate = new JLabel("DATE DEPART");
		jlbCAT = new JLabel("Mens.");
		jlbSalary = new JLabel("SALAIRE BRUT");
		jlbPeriod = new JLabel("DUREE D'ACTIVITE");
		jlbRegime = new JLabel("REGIME");
		jlbObservation = new JLabel("OBSERVATION");

		jtfFNamesList = new ArrayList<>();
		jtfLNamesList = new ArrayList<>();
		jtfCnpsIdsList = new ArrayList<>();
		jtfDOBList = new ArrayList<>();
		jtfStartDateList = new ArrayList<>();
		jtfEndDateList = new ArrayList<>();
		jtfCATList = new ArrayList<>();
		jtfSalaryList = new ArrayList<>();
		jtfPeriodList = new ArrayList<>();
		jtfRegimeList = new ArrayList<>();
		jtfObservationList = new ArrayList<>();

		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// One constraints object is reused for every header component. GridBagLayout copies the
		// constraints on each add, so changing the object afterwards does not move components that
		// were already added.
		gridBagConstraints.gridwidth = 13;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbTitle, gridBagConstraints);

		// Resets the width that the title used; otherwise every later component would also span 13
		// columns.
		gridBagConstraints.gridwidth = 1;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbexercise, gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbCCnpsId, gridBagConstraints);

		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		jp.add(jlbCName, gridBagConstraints);

		// set the textFields
		// Place the text field for exercise period
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		// Labels were added before this point, so only the text fields stretch; fill stays BOTH
		// for every later add through this object.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// Prefills from comp so that values loaded elsewhere can be edited before saving.
		jtfexercise.setText(excelFile.comp.exercise);
		jp.add(jtfexercise, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jtfCCnpsId.setText(excelFile.comp.cnps);
		jp.add(jtfCCnpsId, gridBagConstraints);

		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.fill = GridBagConstraints.BOTH;	
		jtfCName.setText(excelFile.comp.name);
		jp.add(jtfCName, gridBagConstraints);

		// add Head of header file
		jp.addHead();

		// set the component where the employee adds the ....
		// each employee list contains a description of one employee
		GridBagConstraints entryConstraints = new GridBagConstraints();
		// The first Entry row uses its own constraints, spanning the same 13 columns as the title,
		// on row 4.
		entryConstraints.gridwidth = 13;
		entryConstraints.gridy = 4;
		entryConstraints.insets = new Insets(5, 5, 5, 5);
		Entry initial = new Entry(jp);
		jp.addItem(entryConstraints, initial);

		// Set the Save button
		jp.jbnSave.addActionListener(this);
		// Set the Exit button
		jp.jbnExit.addActionListener(this);
		// Only the exercise field is validated on focus loss; the CNPS and name fields are checked
		// only for emptiness when saving.
		jtfexercise.addFocusListener(getFocusListener());

		// Place the JPanel in JScrollPane, where we can scroll up and down
		jsPane = new JScrollPane(jp);
		// The vertical bar is always shown, so the width does not jump when rows are added.
		jsPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS); // set
																							// the
																							// vertical
																							// scroll
																							// bar
																							// always
																							// on
		jsPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
	} // end arrangeComponents

        @Override
	public void actionPerformed(ActionEvent e) {
		// Compares the event source by identity with the two buttons; after a save, clear() runs
		// whatever the save's outcome.
		if (e.getSource() == jp.jbnSave) { // save button is pressed
			savePerson();
			clear();
		} else if (e.getSource() == jp.jbnExit) { // Exit button is pressed
			appFrame.dispose();
		}

	} // end actionPerformed

	// Save employee list
	public void savePerson() {

		// Get the raison socail, exercise period & cnps Demployer for each
		// employeelist, after filling out its components
		CName = jtfCName.getText().toUpperCase();
		exercise = jtfexercise.getText();
		CCnpsId = jtfCCnpsId.getText();
		// Suggested file name, e.g. CNPS "12345" and exercise "2014" give "DISA_12345_2014";
		// approveSelection later adds ".xls".
		String defaultFilename = "DISA_" + CCnpsId + "_" + exercise;

		// Check the validity of all fields
		if (CName.equals("") || exercise.equals("")
				|| CCnpsId.equals("")) {
			// If any header field is empty, only a warning is shown: nothing is read from the rows
			// and the comp lists are left as they are.
			JOptionPane
					.showMessageDialog(null,
							"Entrez la raison sociale, le numéro CNPS et l'année d'exercise svp.",
							"Warning", JOptionPane.WARNING_MESSAGE);
		} else {

				// creating and filling a new employer
				excelFile.comp.name = CName;
				// The header values are copied into comp before the rows, so checkEmployees and
				// writeDisa see the current values.
				excelFile.comp.cnps = CCnpsId;
				excelFile.comp.exercise = exercise;

				// Every entry becomes one Employee, appended in row order to comp.employeeList.
				for (int i = 0; i < jp.getEntries().size(); i++) {
					Employee e = new Employee();
					e.cnps 					= jp.getEntries().get(i).getJtfCnpsId().getText();					
					e.firstName 			= jp.getEntries().get(i).getJtfFName().getText();
					e.lastName 				= jp.getEntries().get(i).getJtfLName().getText();
					e.DateOfBirth_str 		= jp.getEntries().get(i).getJtfDOB().getText();

					Date date = null;
					try {
						// The parsed Date only validates the format; the raw text is what gets
						// stored, a few lines further down.
						date = new SimpleDateFormat(Employee.DATE_FORMAT).parse(jp.getEntries().get(i).getJtfStartDate().getText());
					} catch (ParseException e1) {
						JOptionPane.showMessageDialog(null, "Date embauche doit etre au format jj/mm/aaaa.", "Warning", JOptionPane.WARNING_MESSAGE);
						e1.printStackTrace();
						// On a bad start date the lists are cleared and nothing is saved, so the
						// user can correct the date and save again.
						excelFile.comp.employeeList.clear();
                        excelFile.comp.disaList.clear();
                        excelFile.comp.invalidList.clear();
                        return;
					}

					e.startingDate_str = jp.getEntries().get(i).getJtfStartDate().getText();
					System.out.println("StartingDate: " + e.startingDate_str);

					// The end date is optional: the text "NULL" or an empty field skips parsing
					// and leaves endDate_str unset on this Employee.
					date = null;
					if (!(jp.getEntries().get(i).getJtfEndDate().getText().equals("NULL")
							|| jp.getEntries().get(i).getJtfEndDate().getText().equals(""))) {
						try {
							date = new SimpleDateFormat(Employee.DATE_FORMAT).parse(jp.getEntries().get(i).getJtfEndDate().getText());
						} catch (ParseException e1) {
							JOptionPane.showMessageDialog(null, "Date embauche doit etre au format jj/mm/aaaa.", "Warning", JOptionPane.WARNING_MESSAGE);
							e1.printStackTrace();
							excelFile.comp.employeeList.clear();
                            excelFile.comp.disaList.clear();
                            excelFile.comp.invalidList.clear();
                            return;
						}
					    e.endDate_str = jp.getEntries().get(i).getJtfEndDate().getText();
					    System.out.println("End date: " + e.endDate_str);
					}

					e.category 			= jp.getEntries().get(i).getJtfCAT().getText();
					System.out.println("Mens: " + e.category);
					e.salary 			= jp.getEntries().get(i).getJtfSalary().getText();
					System.out.println("sal: " + e.salary);
					e.workPeriod 		= jp.getEntries().get(i).getJtfPeriod().getText();
					System.out.println("wrk period: " + e.workPeriod);
                    e.type 				= jp.getEntries().get(i).getJtfRegime().getText();
					System.out.println("type: " + e.type);
                    e.obs 				= jp.getEntries().get(i).getJtfObservation().getText();

					// ret begin
					e.setAT_PF();
					System.out.println("at_pf: " + e.at_pf);
					
					// Runs after all the row fields are set and receives the exercise year as raw
					// text from the field.
					e.setRETNew(jtfexercise.getText());
					System.out.println("ret: " + e.ret);
					System.out.println("retraite: " + e.getRET());
					excelFile.comp.employeeList.add(e);
				}

				// when all data has been filled, then check if records are valid and write out the disa
				excelFile.comp.checkEmployees();									

				// The save dialog appends ".xls" when the active filter rejects the chosen name.
				// When the target file already exists, it asks before overwriting. Returning
				// without calling super.approveSelection keeps the dialog open so another name can
				// be picked.
				fc = new JFileChooser() {

					@Override
					public void approveSelection() {
						if (getDialogType() == SAVE_DIALOG) {
							File selectedFile = getSelectedFile();
							FileFilter ff = getFileFilter();
							// The filter accepts directories, or names whose extension is "xls" in
							// any case. So "DISA_12345_2014" becomes "DISA_12345_2014.xls", while
							// "a.XLS" stays unchanged.
							if (!ff.accept(selectedFile)) {
								selectedFile = new File(selectedFile.getPath() + ".xls");
							}//end if
							setSelectedFile(selectedFile);

							if ((selectedFile != null) && selectedFile.exists()) {
								int response = JOptionPane.showConfirmDialog(this,
										"Le fichier " + selectedFile.getName() + " existe déja.\nvoulez-vous le remplacer?",
										"Ovewrite file",	JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
								if (response != JOptionPane.YES_OPTION)
									return;
							}//end if
						}//end if
						super.approveSelection();
					}//end approveslection method
					
				};//end JFileChooser

				fc.setFileView(new ImageFileViewOld());
				// A file with no extension (getExtension returns null) is rejected, which triggers
				// the ".xls" suffix in approveSelection.
				fc.setFileFilter(new FileFilter() {
					@Override
					public boolean accept(File file) {
						return file.isDirectory() || ((Excel.getExtension(file) != null) && (Excel.getExtension(file).toUpperCase().equals("XLS")));
					}

					@Override
					public String getDescription() {
						return ".xls files";
					}
				});//end FileFilter

				// With "All Files" disabled, this xls filter is always the active one, which
				// approveSelection relies on.
				fc.setAcceptAllFileFilterUsed(false);
				fc.setSelectedFile(new File(defaultFilename));
				// Modal: blocks until the user approves or cancels. On cancel, nothing is written,
				// but the lists are still cleared below.
				int returnVal = fc.showSaveDialog(cPane);
                
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					String file = fc.getSelectedFile().getAbsolutePath();

					// save disa
					excelFile.writeDisa(file);

					if (excelFile.comp.invalidList.size() != 0) {
						// Drops the last four characters to remove the extension, so
						// "DISA_1_2014.xls" gives an errors file "DISA_1_2014_Erreurs.xls".
						// Math.max stops the index going negative on paths shorter than four
						// characters.
						file = file.substring(0, Math.max(0,file.length() - 4)); // truncate 4 characters e.g. for .xls
						excelFile.writeDisaErrors(file + "_Erreurs.xls");
						JOptionPane.showMessageDialog(null,
								"<HTML><UL>"
								+ "<LI>Votre DISA a été générée dans le fichier :"
								+ " <I>" + file + ".xls</I>"
								+ "</LI>"
								+ "<LI>"
								+ excelFile.comp.invalidList.size()
								+ " lignes d'erreurs ont été générées dans le fichier :"
								+ " <I>" + file + "_Erreurs.xls" + "</I>"
								+ "</LI>"
								+ "</UL></HTML>");
					} else {
						JOptionPane.showMessageDialog(null, "<HTML>Votre DISA a été générée dans le fichier :"
								+ " <I>" + file + "</I>");
					}//end if else
				}//end if

				// Emptied whether or not a file was written, so the next Save rebuilds everything
				// from the rows. After a save, the focus listener therefore finds no employees.
				excelFile.comp.employeeList.clear();
                excelFile.comp.disaList.clear();
                excelFile.comp.invalidList.clear();

		}// end if else
	}// end savePersons

	public void deletePerson() {
		
	}

	public void updatePerson() {
	}
	
	public void searchPerson() {	
		
	}

	/**
	 * Only infoDisasList is emptied; the entry rows and the comp lists are left untouched.
	 */
	public void clear() { // clear the list of entered records
		infoDisasList.clear();
	} // end clear
	
	
	    // validates the exercise year and refreshes the retirement values of loaded employees
	    private FocusListener getFocusListener()
	    {
	        // When focus leaves the exercise field, the text must be a four-digit year from 1900
	        // to 2999: "2014" passes, while "1899" and "14" fail. On failure, the field is
	        // cleared, a warning is shown and focus is requested back.
	        return new FocusAdapter()
	        {
          	
		        @Override
		        public void focusLost(FocusEvent arg0)
		        {
		            super.focusLost(arg0);
		            
		            String regex = "^((19|2[0-9])[0-9]{2})$";
		            if (!jtfexercise.getText().matches(regex)) {
		                jtfexercise.setText("");
		                JOptionPane.showMessageDialog(null, "Veuillez entrez une année d'exercice valide", "Warning", JOptionPane.WARNING_MESSAGE);
		                jtfexercise.requestFocus();
		                return;
		            } else {
		            	// Runs only when comp.employeeList holds employees. Each one's retirement
		            	// value is recomputed for the new year and added to
		            	// excelFile.retraiteTotal, which is added to without being reset first.
		            	int nbreEmploye =excelFile.comp.employeeList.size();
		            	if (nbreEmploye>0) {
		            		JOptionPane.showMessageDialog(null, "MAJ RETRAITE", "Warning", JOptionPane.WARNING_MESSAGE);
		            		for (int i = 0; i < excelFile.comp.employeeList.size(); i++) {
		            			Employee f = excelFile.comp.employeeList.get(i);
		        				f.setRETNew(jtfexercise.getText());
		        				System.out.println("### Retraite: " + f.getRET());
		        				// An empty ret adds nothing. Any other text goes through
		        				// Float.valueOf, which throws NumberFormatException on non-numeric
		        				// text.
		        				if (!f.ret.equalsIgnoreCase("")) {
		        					excelFile.retraiteTotal +=Float.valueOf(f.ret);
		        				} else {
		        					excelFile.retraiteTotal +=0;
		        				}
		        				System.out.println("### Total Retraite: " + excelFile.retraiteTotal);
		        			}
		            	}
		            	
		            }
		        }
		    };
	    }
	    
        

} // end class
