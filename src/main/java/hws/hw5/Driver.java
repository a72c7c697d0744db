package hws.hw5;

import javax.swing.SwingUtilities;

/**
 * This is the Driver class, which
 *   starts the party planner
 *
 *
 */
public class Driver {
	/**
	 * This builds and shows the RavenWindow on the event thread.
	 *
	 * @param args not used
	 * @return none
	 *
	 */
	public static void main(String[] args) {
		// The RavenWindow is built on the calling thread; only its run method is queued on the
		// event thread.
		SwingUtilities.invokeLater(new RavenWindow());
	}
}
