package hws.hw5;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 *  This dialog is used to enter a new Item object.
 *
 *
 */
public class ItemDialog extends JDialog implements ActionListener, WindowListener{
	private static final long serialVersionUID = 1L;
	/**
	 * One shared modal dialog is reused for every add; showItemDialog clears its fields before
	 * each showing, so no entry carries over.
	 */
	private static final ItemDialog instance = new ItemDialog(); //static dialog to be used
	private Item item;
	private JTextField descriptionField;
	private JTextField servesField;
	private JTextField priceField;

	/**
	 * This is the constructor that simply initializes the dialog.
	 */
	private ItemDialog() {
		// A null owner with modal set to true makes setVisible(true) block the caller until the
		// dialog is hidden.
		super((Frame) null, true);
		// Closing the window only calls windowClosing, which sets item to null first, so getItem
		// reports a cancel.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(this);
		item = new Item("Null", 0, 0.0);
		performLayout();
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		String ac = evt.getActionCommand(); //action command

		if(ac.equals("Cancel")){ //handle Cancel button if user clicks it
			// A null item is how callers tell Cancel from OK.
			item = null;
			setVisible(false);
		}
		else if(ac.equals("OK")){ //handle OK button if user clicks it
			populateItem();
			setVisible(false);
		}
	}

	/**
	 * This adds the needed entry field to create an
	 *   Item object to the container.
	 *
	 * @param title the name of the field
	 * @param container the specified container
	 * @return the JTextField
	 *
	 */
	private JTextField addEntryField(String title, JPanel container) {
		JPanel panel;
		JTextField field;

		panel = new JPanel(); //titled panel for the field
		panel.setBorder(BorderFactory.createTitledBorder(title));
		panel.setLayout(new BorderLayout());
		field = new JTextField(); //entry field
		panel.add(field, BorderLayout.CENTER);
		container.add(panel);
		return field;
	}

	/**
	 * This method clears all the JTextFields for the user.
	 *
	 * @param none
	 * @return none
	 *
	 */
	public void clearFields() { //clears the fields
		descriptionField.setText(""); //clears description
		servesField.setText(""); //clears serves
		priceField.setText(""); //clears price
	}

	public Item getItem() {
		return item;
	}

	/**
	 * This method creates the GUI for the button panel and for the JTextField panels.
	 *
	 * @param none
	 * @return none
	 *
	 */
	private void performLayout() {
		JPanel contentPane = (JPanel) getContentPane(), container, entryPanel;
		JButton button;

		contentPane.setLayout(new BorderLayout());
		entryPanel = new JPanel(); //panel to hold each of the JTextFields
		entryPanel.setLayout(new GridLayout(1, 3));

		descriptionField = addEntryField("Description", entryPanel); //adds the Description field
		servesField = addEntryField("Serves", entryPanel); //adds the Serves field
		priceField = addEntryField("Price", entryPanel); //adds the Price field

		contentPane.add(entryPanel, BorderLayout.NORTH);

		container = new JPanel();
		container.setLayout(new FlowLayout(FlowLayout.RIGHT));

		button = new JButton("OK");
		button.addActionListener(this);
		container.add(button);

		button = new JButton("Cancel");
		button.addActionListener(this);
		container.add(button);

		contentPane.add(container, BorderLayout.SOUTH);
	}

	/**
	 * This fills a new Item object from the JTextField panels, using 0
	 *   for any entry that isn't a valid number.
	 *
	 * @param none
	 * @return none
	 *
	 */
	private void populateItem() {
		// A new Item each time keeps a previously returned Item, which the caller may still hold,
		// from being changed.
		item = new Item("Null", 0, 0.0); //fresh item, the previous one may be null or in use
		item.setDescription(descriptionField.getText());

		try { //in case the user doesn't fill it out
			// An empty or non-numeric entry such as "abc" or "2.5" throws here and is stored as 0.
			item.setServes(Integer.parseInt(servesField.getText()));
		}
		catch(NumberFormatException nfe) {
			item.setServes(0);
		}

		try { //in case the user doesn't fill it out
			// Text like "abc" or an empty field is stored as 0.0.
			item.setPrice(Double.parseDouble(priceField.getText()));
		}
		catch(NumberFormatException nfe) {
			item.setPrice(0.0);
		}
	}

	/**
	 * This clears and displays the dialog, waiting until it is closed.
	 *
	 * @param owner the JFrame
	 * @return the entered Item object, or null if the dialog was canceled
	 *
	 */
	public static Item showItemDialog(JFrame owner) {
		instance.clearFields(); //clears the field

		// The 600 by 300 size is used only when there is no owner; with an owner the dialog takes
		// the owner's size and position.
		instance.setSize(600,300); //size of the GUI
		if(owner != null) { //location of the window
			instance.setLocation(owner.getLocation());
			instance.setSize(owner.getSize());
		}
		// Control returns only after OK, Cancel or the close box has hidden the dialog, so item is
		// final by the next line.
		instance.setVisible(true); /* Program blocks until setVisible() has returned */

		return instance.getItem();
	}

	@Override
	public void windowActivated(WindowEvent evt) {
		// Do nothing
	}

	@Override
	public void windowClosed(WindowEvent evt) {
		// Do nothing
	}

	@Override
	public void windowClosing(WindowEvent evt) {
		// The close box is treated the same as Cancel.
		item = null; //returns null, acts as Cancel button
		setVisible(false);
	}

	@Override
	public void windowDeactivated(WindowEvent evt) {
		// Do nothing
	}

	@Override
	public void windowDeiconified(WindowEvent evt) {
		// Do nothing
	}

	@Override
	public void windowIconified(WindowEvent evt) {
		// Do nothing
	}

	@Override
	public void windowOpened(WindowEvent evt) {
		// Do nothing
	}
}
