package hws.hw5;

import java.util.ArrayList;

/**
 * This is the Invoice class, which
 *   holds the orders in the order they were added
 *
 *
 */
public class Invoice {
	/**
	 * Keeps insertion order and allows the same Order to be added more than once.
	 */
	private ArrayList<Order> orders = new ArrayList<Order>();

	/**
	 * This adds an order to the end of the invoice.
	 *
	 * @param order the order to add
	 * @return none
	 *
	 */
	public void addOrder(Order order) {
		orders.add(order);
	}

	public Order getOrder(int index) {
		// Throws IndexOutOfBoundsException outside 0 to one less than the order count.
		return orders.get(index);
	}

	/**
	 * This returns how many people all of the orders serve.
	 *
	 * @param none
	 * @return the sum of the orders' serves
	 *
	 */
	public int getServes() {
		// An empty invoice serves 0 and costs 0.0.
		int total = 0;

		for(Order order : orders) {
			total += order.getServes();
		}
		return total;
	}

	/**
	 * This returns what all of the orders cost.
	 *
	 * @param none
	 * @return the sum of the orders' prices
	 *
	 */
	public double getPrice() {
		double total = 0.0;

		for(Order order : orders) {
			total += order.getPrice();
		}
		return total;
	}
}
