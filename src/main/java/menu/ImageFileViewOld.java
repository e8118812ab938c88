package menu;

import javax.swing.filechooser.FileView;

/**
 * File view given to the program's file choosers. It overrides nothing, so folders and the files
 * that each chooser's filter accepts are listed with the look and feel's own names and icons.
 */
public class ImageFileViewOld extends FileView {
}
