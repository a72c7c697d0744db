package hws.hw5;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This is the RavenWindow class, which
 *   represents the party planner in GUI format
 *
 *
 */
public class RavenWindow extends JFrame implements ActionListener, DocumentListener, Runnable {
	private static final long serialVersionUID = 1L;
	private static final int MAX_SIZE = 100;
	private static final Font numberFont = new Font("Monospaced", Font.PLAIN, 12);
	private static final Font textFont = new Font("SansSerif", Font.PLAIN, 12);
	private static ImageIcon icon;
	private static ImageIcon logo;
	private int size;
	private Invoice invoice;
	private JLabel totalServesField;
	private JLabel totalPriceField;
	private JLabel[] descriptions;
	private JLabel[] serves;
	private JLabel[] prices;
	private JPanel editor;
	private JTextField[] numbers;
	private Order[] orders;

	/**
	 * This is the constructor that sets the Title of the JFrame.
	 *
	 * @param none
	 * @return none
	 *
	 */
	public RavenWindow() {
		super("Rave'n Party Planner"); //title of the window
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		String ac = evt.getActionCommand(); //action command used

		if(ac.equals("Exit")) { //handle exit if Exit is selected from File
			handleExit();
		}
		else if(ac.equals("About")) { //handle about if About is selected from Help
			handleAbout();
		}
		else if(ac.equals("Add")) { //handle add if Add is selected from Order
			handleAdd();
		}
	}

	/**
	 * This method creates the GUI with all of the menus and their corresponding
	 *   menu items.
	 *
	 * @param none
	 * @return none
	 *
	 */
	private void createMenu() {
		JMenuBar menuBar;
		JMenu file, order, help;
		JMenuItem exit, add, about;

		menuBar = new JMenuBar();
		file = new JMenu("File");
		exit = new JMenuItem("Exit");
		exit.addActionListener(this);
		file.add(exit);
		menuBar.add(file);

		order = new JMenu("Order");
		add = new JMenuItem("Add");
		add.addActionListener(this);
		order.add(add);
		menuBar.add(order);

		help = new JMenu("Help");
		about = new JMenuItem("About");
		about.addActionListener(this);
		help.add(about);
		menuBar.add(help);

		setJMenuBar(menuBar);
	}

	/**
	 * This method creates the GUI for the dialog that pops up describing Rave'n.
	 *
	 * @param none
	 * @return none
	 *
	 */
	private void handleAbout() {
		JOptionPane.showMessageDialog(this, "Rave'n is the ultimate party planning tool.\nIt was developed by the Computer Science\nDepartment at James Madison University.",
				"About Rave'n", JOptionPane.INFORMATION_MESSAGE, icon);
	}

	/**
	 * This asks the user for a new Item and adds it to the invoice as an order.
	 *
	 * @param none
	 * @return none
	 *
	 */
	private void handleAdd() {
		Item item;
		Order order;

		// The row arrays and the editor grid have exactly MAX_SIZE slots, so index size must stay
		// below 100.
		if(size >= MAX_SIZE) { //won't allow for more than 100 entries
			JOptionPane.showMessageDialog(this, "Sorry, you can't add any more items.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// This blocks until the modal dialog is hidden; a null result means the user canceled.
		item = ItemDialog.showItemDialog(this); //dialog box popup
		if(item != null) {
			// Each new order starts with a number of 1.
			order = new Order(1, item);
			// orders, the invoice and the row widgets share the index size, so row i always shows
			// invoice.getOrder(i).
			orders[size] = order;
			invoice.addOrder(order);
			numbers[size].setVisible(true);
			descriptions[size].setVisible(true);
			serves[size].setVisible(true);
			prices[size].setVisible(true);
			//setting the objects to be enabled, since all of the input is set from dialog box
			numbers[size].setEnabled(true);
			descriptions[size].setEnabled(true);
			serves[size].setEnabled(true);
			prices[size].setEnabled(true);
			// The text is set before the listener is added, so this first value does not run
			// updateNumbers.
			numbers[size].setText(String.format("%d", invoice.getOrder(size).getNumber()));
			numbers[size].getDocument().addDocumentListener(this);
			// size is raised only after row size is filled, because populateOthers and
			// updateNumbers walk rows 0 to size - 1.
			size++;
			populateOthers();
		}
	}

	/**
	 * This is a simple method that calls System.exit.
	 *
	 * @param none
	 * @return none
	 *
	 */
	private void handleExit() {
		System.exit(0);
	}

	/**
	 * This method creates the layout of the main window.
	 *
	 * @param none
	 * @return none
	 *
	 */
	private void performLayout() {
		JPanel contentPane = (JPanel) getContentPane(), top, header, totalPanel;
		JLabel art;
		JScrollPane scrollPane;

		contentPane.setLayout(new BorderLayout());
		top = new JPanel();
		top.setLayout(new BorderLayout());
		art = new JLabel(logo); //image on top
		top.setBackground(new Color(242, 233, 224));
		top.add(art);

		header = new JPanel();
		header.setLayout(new GridLayout(1, 4));
		header.add(new JLabel("Number")); //adds Number to the GUI
		header.add(new JLabel("Description")); //adds Description to the GUI
		header.add(new JLabel("Serves")); //adds Serves to the GUI
		header.add(new JLabel("Price")); //adds Price to the GUI
		top.add(header, BorderLayout.SOUTH);
		contentPane.add(top, BorderLayout.NORTH);

		editor = new JPanel(); //the main JPanel
		// All MAX_SIZE rows are built up front and kept hidden and disabled; handleAdd shows and
		// enables one row per order.
		editor.setLayout(new GridLayout(MAX_SIZE, 4)); //MAX_SIZE by 4 grid
		for(int i = 0; i < MAX_SIZE; i++) { //fills out each entry
			numbers[i] = new JTextField();
			numbers[i].setFont(numberFont);
			numbers[i].setEnabled(false);
			numbers[i].setVisible(false);
			editor.add(numbers[i]);

			// A single space instead of an empty string keeps the label's height before any text
			// is set.
			descriptions[i] = new JLabel(" ");
			descriptions[i].setFont(textFont);
			descriptions[i].setEnabled(false);
			descriptions[i].setVisible(false);
			editor.add(descriptions[i]);

			serves[i] = new JLabel(" ");
			serves[i].setFont(numberFont);
			serves[i].setEnabled(false);
			serves[i].setVisible(false);
			editor.add(serves[i]);

			prices[i] = new JLabel(" ");
			prices[i].setFont(numberFont);
			prices[i].setEnabled(false);
			prices[i].setVisible(false);
			editor.add(prices[i]);
		}

		scrollPane = new JScrollPane(editor); //panel is scrollable
		contentPane.add(scrollPane, BorderLayout.CENTER);
		totalServesField = new JLabel(" "); //total Serves
		totalServesField.setFont(numberFont);
		totalPriceField = new JLabel(" "); //total Price
		totalPriceField.setFont(numberFont);

		totalPanel = new JPanel(); //stores the total Serves and Price
		totalPanel.setLayout(new GridLayout(1, 4));
		totalPanel.add(new JLabel());
		totalPanel.add(new JLabel("Totals:"));
		totalPanel.add(totalServesField);
		totalPanel.add(totalPriceField);
		contentPane.add(totalPanel, BorderLayout.SOUTH);
	}

	/**
	 * This method is called during setup to make sure the RavenWindow object
	 *   is initialized upon creation.
	 *
	 * @param none
	 * @return none
	 *
	 */
	@Override
	public void run() {
		setLookAndFeel();
		// run sets up icon and logo and creates the arrays before performLayout, which reads logo
		// and fills the arrays.
		icon = new ImageIcon(getClass().getResource("RavenIcon.png")); //icon for the About dialog
		logo = new ImageIcon(getClass().getResource("RavenLogo.png")); //image on top of window
		// Every field is set here instead of in the constructor, so run must be called once before
		// the window is used.
		size = 0; //starting number of items set to 0
		numbers = new JTextField[MAX_SIZE];
		descriptions = new JLabel[MAX_SIZE];
		serves = new JLabel[MAX_SIZE];
		prices = new JLabel[MAX_SIZE];
		orders = new Order[MAX_SIZE];
		invoice = new Invoice();
		performLayout();
		createMenu();
		setSize(640, 480); //size of the GUI
		setVisible(true); //GUI can be seen upon run()
	}

	@Override
	public void changedUpdate(DocumentEvent evt) {
		// Do nothing
	}

	@Override
	public void insertUpdate(DocumentEvent evt) {
		// Every edit to any number field re-reads all rows, so totals follow each keystroke.
		updateNumbers();
	}

	@Override
	public void removeUpdate(DocumentEvent evt) {
		updateNumbers();
	}

	/**
	 * This method populates all of the JLabel objects to
	 *   show the user the changes instantly.
	 *
	 * @param none
	 * @return none
	 *
	 */
	private void populateOthers() {
		for(int i = 0; i < size; i++) {
			descriptions[i].setText(invoice.getOrder(i).getDescription());
			// The %6d and %6.2f widths with a monospaced font keep the digits lined up; for
			// example 12.5 shows as "  12.50".
			serves[i].setText(String.format("%6d", invoice.getOrder(i).getServes()));
			prices[i].setText(String.format("%6.2f", invoice.getOrder(i).getPrice()));
			// The totals do not depend on i; they are set inside the loop, so with size 0 they
			// stay blank.
			totalServesField.setText(String.format("%6d", invoice.getServes()));
			totalPriceField.setText(String.format("%6.2f", invoice.getPrice()));
		}
	}

	/**
	 * This sets the Look and Feel of the GUI.
	 *
	 * @param none
	 * @return none
	 *
	 */
	private void setLookAndFeel() {
		boolean done = false;

		try {
			UIManager.LookAndFeelInfo[] lfs = UIManager.getInstalledLookAndFeels();

			// The loop stops as soon as Nimbus is set, and the system look and feel is used only
			// when Nimbus is not installed.
			for (int i = 0; i < lfs.length && !done; i++) {
				if ("Nimbus".equals(lfs[i].getName())) {
					UIManager.setLookAndFeel(lfs[i].getClassName());
					done = true;
				}
			}

			if (!done) {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
		}
		catch (ClassNotFoundException | IllegalAccessException | InstantiationException | UnsupportedLookAndFeelException e) {
			// Just use the default look and feel.
			;
		}
	}

	/**
	 * This reads the number of each order from its text field,
	 *   using 0 for any entry that isn't a valid number.
	 *
	 * @param none
	 * @return none
	 *
	 */
	private void updateNumbers() {
		int number;

		for(int i = 0; i < size; i++) {
			try { //checks for valid input
				// While a field is empty or part-typed, for example "" or "-", the order number
				// counts as 0 until the text parses.
				number = Integer.parseInt(numbers[i].getText());
			}
			catch(NumberFormatException nfe) { //invalid input counts as 0
				number = 0;
			}
			orders[i].setNumber(number);
		}
		populateOthers();
	}
}
