/*
 * Tests for the party planner window that Driver opens, driven through its menus and widgets as a
 * user would. Each test starts the program, then finds the window, dialogs, grid cells and totals
 * by walking the Swing component tree. Modal dialogs are opened with invokeLater, and the test
 * thread polls until they appear or hide. Swing work from the test thread runs through
 * invokeAndWait so the window has handled it before anything is checked.
 */
package hws.hw5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * These tests drive the window that Driver opens, through its menus and widgets.
 *
 *
 */
public class RavenWindowTest {
	private RavenWindow window;

	@Before
	public void start() throws Exception {
		Driver.main(null);
		// Driver.main only queues the window's creation, so this polls until a showing RavenWindow
		// exists.
		window = waitFor(() -> {
			for(Frame frame : Frame.getFrames()) {
				if(frame instanceof RavenWindow && frame.isShowing()) {
					return (RavenWindow) frame;
				}
			}
			return null;
		});
	}

	@After
	public void close() throws Exception {
		// Disposing every window, including any Error or About dialog a test left open, keeps one
		// test's windows from being found by the next.
		SwingUtilities.invokeAndWait(() -> {
			for(Window open : Window.getWindows()) {
				open.dispose();
			}
		});
	}

	/**
	 * Starts the program and picks File > Exit; the exit test runs this in a child JVM.
	 *
	 * @param args not used
	 * @return none
	 *
	 */
	public static void main(String[] args) throws Exception {
		// The exit test starts a second JVM here, so this builds the fixture by hand instead of
		// through JUnit.
		RavenWindowTest test = new RavenWindowTest();
		test.start();
		test.pick("File", "Exit");
	}

	@Test
	public void startShowsWindowWithMenus() throws Exception {
		JMenuBar bar = window.getJMenuBar();

		assertEquals("Rave'n Party Planner", window.getTitle());
		assertEquals("File", bar.getMenu(0).getText());
		assertEquals("Order", bar.getMenu(1).getText());
		assertEquals("Help", bar.getMenu(2).getText());
	}

	@Test
	public void addPutsEachItemInARowAndTheTotals() throws Exception {
		add("Pizza", "4", "12.5");
		add("Soda", "10", "1.25");

		assertRow(0, "Pizza", "     4", " 12.50");
		assertRow(1, "Soda", "    10", "  1.25");
		// The totals expected here are 4 + 10 = 14 serves and 12.50 + 1.25 = 13.75 in price.
		assertTotals("    14", " 13.75");
		assertFalse(cell(2, 0).isVisible());
	}

	@Test
	public void cancelAndCloseBoxAddNothing() throws Exception {
		ItemDialog dialog = openItemDialog();

		fill(dialog, "Cake", "8", "20");
		clickButton(dialog, "Cancel");
		dialog = openItemDialog();
		// the canceled entry does not carry over
		assertEquals("", fields(dialog).get(0).getText());
		fill(dialog, "Cake", "8", "20");
		final Dialog closing = dialog;
		// A WINDOW_CLOSING event stands in for the user clicking the dialog's close box.
		SwingUtilities.invokeAndWait(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
		waitUntilHidden(closing);

		assertFalse(cell(0, 0).isVisible());
		// With no orders, each total is expected to be a single space.
		assertTotals(" ", " ");
	}

	@Test
	public void servesOrPriceThatIsNotANumberIsZero() throws Exception {
		add("Chips", "abc", "abc");

		assertRow(0, "Chips", "     0", "  0.00");
		assertTotals("     0", "  0.00");
	}

	@Test
	public void addRefusesTheHundredAndFirstOrder() throws Exception {
		// These 100 adds fill rows 0 to 99, and each is expected to be accepted.
		for(int i = 0; i < 100; i++) {
			add("Item " + i, "1", "1");
		}
		pick("Order", "Add");
		// The 101st Add is expected to show an Error dialog and no ItemDialog.
		Dialog error = waitFor(() -> showingDialog("Error"));

		assertTrue(optionPane(error).getMessage().toString().contains("can't add any more"));
		for(Window open : Window.getWindows()) {
			assertFalse(open instanceof ItemDialog && open.isShowing());
		}
		assertRow(99, "Item 99", "     1", "  1.00");
		assertTotals("   100", "100.00");
	}

	@Test
	public void typingANumberRecomputesTheRowAndTotals() throws Exception {
		add("Pizza", "4", "12.5");
		add("Soda", "10", "1.25");
		JTextField number = (JTextField) cell(0, 0);

		SwingUtilities.invokeAndWait(() -> number.setText("3"));
		// Setting the number to 3 gives 3 * 4 = 12 serves and 3 * 12.50 = 37.50; the totals become
		// 12 + 10 = 22 and 37.50 + 1.25 = 38.75.
		assertRow(0, "Pizza", "    12", " 37.50");
		assertTotals("    22", " 38.75");

		SwingUtilities.invokeAndWait(() -> number.setText("x"));
		// Text that is not a number counts as zero, so only the Soda row adds to the totals.
		assertRow(0, "Pizza", "     0", "  0.00");
		assertTotals("    10", "  1.25");
	}

	@Test
	public void aboutShowsTheMessageWithItsIcon() throws Exception {
		pick("Help", "About");
		Dialog about = waitFor(() -> showingDialog("About Rave'n"));

		assertTrue(optionPane(about).getMessage().toString().startsWith("Rave'n is the ultimate party planning tool."));
		assertNotNull(optionPane(about).getIcon());
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The child runs RavenWindowTest.main with the same java binary and class path, and
		// inheritIO passes its output to this test's output.
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), RavenWindowTest.class.getName())
				.inheritIO().start();

		// This passes only if the child ends within 30 seconds with exit code 0.
		assertTrue("the program did not end", child.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, child.exitValue());
	}

	// Picks a menu item later on the event thread, since it may open a modal dialog.
	private void pick(String menuName, String itemName) {
		SwingUtilities.invokeLater(() -> {
			JMenuBar bar = window.getJMenuBar();

			for(int i = 0; i < bar.getMenuCount(); i++) {
				JMenu menu = bar.getMenu(i);

				// Every matching item in every matching menu is clicked; if none match, nothing
				// happens and a later waitFor times out.
				for(int j = 0; menu.getText().equals(menuName) && j < menu.getItemCount(); j++) {
					if(menu.getItem(j).getText().equals(itemName)) {
						menu.getItem(j).doClick();
					}
				}
			}
		});
	}

	private ItemDialog openItemDialog() throws Exception {
		pick("Order", "Add");
		return waitFor(() -> {
			for(Window open : Window.getWindows()) {
				if(open instanceof ItemDialog && open.isShowing()) {
					return (ItemDialog) open;
				}
			}
			return null;
		});
	}

	private void add(String description, String serves, String price) throws Exception {
		ItemDialog dialog = openItemDialog();

		fill(dialog, description, serves, price);
		clickButton(dialog, "OK");
	}

	/**
	 * The texts go to the dialog's text fields in tree order, so add passes description, serves
	 * and price.
	 */
	private void fill(ItemDialog dialog, String... texts) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for(int i = 0; i < texts.length; i++) {
				fields(dialog).get(i).setText(texts[i]);
			}
		});
	}

	// Clicks a button of a modal dialog and waits until the dialog is gone.
	private void clickButton(Dialog dialog, String text) throws Exception {
		SwingUtilities.invokeLater(() -> {
			for(AbstractButton button : all(dialog, AbstractButton.class)) {
				if(button.getText().equals(text)) {
					button.doClick();
				}
			}
		});
		waitUntilHidden(dialog);
	}

	// Waits until a modal dialog is hidden and the window has handled what it returned.
	private void waitUntilHidden(Dialog dialog) throws Exception {
		// waitFor treats null as not yet, so this returns true once the dialog is no longer
		// showing.
		waitFor(() -> dialog.isShowing() ? null : true);
		// The empty task runs after whatever the event thread queued when the dialog closed, so
		// the window's update is done when this returns.
		SwingUtilities.invokeAndWait(() -> { });
	}

	private List<JTextField> fields(Container container) {
		return all(container, JTextField.class);
	}

	// Column column of row row in the editor grid: Number, Description, Serves, Price.
	private Component cell(int row, int column) {
		// The grid is taken to be the parent of the window's first text field, laid out four
		// components per row.
		Container editor = fields(window).get(0).getParent();

		// For example, row 2, column 0 is component 8.
		return editor.getComponent(row * 4 + column);
	}

	private void assertRow(int row, String description, String serves, String price) {
		assertTrue(cell(row, 0).isVisible());
		assertEquals(description, ((JLabel) cell(row, 1)).getText());
		assertEquals(serves, ((JLabel) cell(row, 2)).getText());
		assertEquals(price, ((JLabel) cell(row, 3)).getText());
	}

	private void assertTotals(String serves, String price) {
		for(JLabel label : all(window, JLabel.class)) {
			// The totals panel is found by its "Totals:" label and is expected to hold the serves
			// total at index 2 and the price total at index 3.
			if("Totals:".equals(label.getText())) {
				JPanel totals = (JPanel) label.getParent();

				assertEquals(serves, ((JLabel) totals.getComponent(2)).getText());
				assertEquals(price, ((JLabel) totals.getComponent(3)).getText());
				return;
			}
		}
		throw new AssertionError("no Totals row");
	}

	private Dialog showingDialog(String title) {
		for(Window open : Window.getWindows()) {
			if(open instanceof Dialog && open.isShowing() && title.equals(((Dialog) open).getTitle())) {
				return (Dialog) open;
			}
		}
		return null;
	}

	private JOptionPane optionPane(Dialog dialog) {
		// get(0) throws if the dialog holds no JOptionPane.
		return all(dialog, JOptionPane.class).get(0);
	}

	/**
	 * This walks the tree depth first and returns matches in component order; a matching container
	 * is both added and searched.
	 */
	private static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();

		for(Component child : container.getComponents()) {
			if(type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if(child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	private static <T> T waitFor(Callable<T> check) throws Exception {
		// It polls up to 1000 times, sleeping 10 ms each time, so it gives up after roughly 10
		// seconds plus the time the checks take.
		for(int i = 0; i < 1000; i++) {
			T value = check.call();

			if(value != null) {
				return value;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}
}
