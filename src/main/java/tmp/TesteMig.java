/*
 * Opens a 300 by 200 frame holding a panel of seven buttons. Both panels are built lazily by
 * getters that create them on first call and return the same object afterwards; initialize calls
 * getJContentPane, which in turn calls getJPanel, so the inner panel exists before it is placed in
 * the content pane's center.
 */
package tmp;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TesteMig extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// The panel keeps JPanel's default FlowLayout, which takes no notice of the cell
			// strings, so the buttons appear in the order they are added.
			jPanel.add(new JButton("Button 1"), "cell 0 0");
			jPanel.add(new JButton("Button 2"), "cell 0 1");
			jPanel.add(new JButton("Button 3"), "cell 0 2");			
			jPanel.add(new JButton("Button 4"), "cell 1 0");
			jPanel.add(new JButton("Button 5"), "cell 1 1");
			jPanel.add(new JButton("Button 6"), "cell 1 2");
			jPanel.add(new JButton("Button 7"), "cell 2 0");
			
		}
		return jPanel;
	}

	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread, and EXIT_ON_CLOSE ends the
		// program when it closes.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				TesteMig thisClass = new TesteMig();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
	}

	/**
	 * This is the default constructor
	 */
	public TesteMig() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
        this.setSize(300, 200);
        this.setContentPane(getJContentPane());
        this.setTitle("JFrame");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// BorderLayout makes the button panel in CENTER fill all the space of the content
			// pane.
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

}
