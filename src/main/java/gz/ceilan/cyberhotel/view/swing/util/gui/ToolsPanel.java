/*
 * Implements a button bar that steps through records loaded from a ListStrategy and drives a
 * ToolsWindow that shows, edits and deletes them. The strategy's load() supplies a Vector of
 * ListItem entries, and current indexes into it. The record shown is always fetched again with
 * find(id) and passed to the window's fill(). Add and edit swap the window's strategy for the
 * creator or updater, unlock it, and leave only cancel enabled. Cancel, delete and current()
 * reload the list and set the buttons to match whether any items remain.
 */
package gz.ceilan.cyberhotel.view.swing.util.gui;

import gz.ceilan.cyberhotel.controller.ListStrategy;
import gz.ceilan.cyberhotel.view.swing.ToolsWindow;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ToolsPanel extends JPanel { 
	private static final long serialVersionUID = 1L;
	
	/**
	 * Raw Vector of ListItem entries from adapter.load(); it is replaced on every reload, so
	 * indexes from an older list are reused against the new one.
	 */
	private Vector items;
	private int current;
	/**
	 * Size of the list at the last sync; current() compares it with a fresh load to tell whether
	 * entries were added or removed.
	 */
	private int numItems;
	/**
	 * The ListItem at index current, or null when the list is empty; the cancel and navigation
	 * handlers read its id.
	 */
	private Object currentItem;
	
	private JButton previousButton = null;
	private JButton nextButton = null;
	private ToolsWindow observer = null;
	private ListStrategy adapter = null;
	private JButton addButton = null;
	private JButton editButton = null;
	private JButton delButton = null;
	private JButton cancelButton = null;

	@SuppressWarnings("unchecked")
	public ToolsPanel( ToolsWindow observer, ListStrategy adapter ) {
		super();
		this.items = new Vector();
		this.current = 0;
		this.numItems = 0;
		this.currentItem = null;
		this.observer = observer;
		this.adapter = adapter;
		// The empty Vector assigned above is discarded here, so items holds whatever the strategy
		// returns.
		this.items = adapter.load(); 
		initialize();
	}
	
	private void initialize() {
		this.current = 0;
		this.numItems = items.size();
        // Null layout means every button is placed by its own setBounds call, in 50-pixel columns
        // inside this 494 by 50 panel.
        this.setLayout( null );
		this.setSize( new Dimension( 494, 50 ) );
		this.add(getPreviousButton(), null);
		this.add(getNextButton(), null);
		this.add(getAddButton(), null);
		this.add(getEditButton(), null);
		this.add(getDelButton(), null);
		this.add(getCancelButton(), null);
		getAddButton().setEnabled( true );
		getCancelButton().setEnabled( false );
		if ( items.size() != 0 ) {
			// Only the list entry's id is kept locally; the full record for the window comes from
			// the strategy's find().
			getObserver().fill( getStrategy().find(((ListItem)items.elementAt( 0 )).getId()) );
			currentItem = items.elementAt( 0 );
			getEditButton().setEnabled( true );
			getDelButton().setEnabled( true );
			getPreviousButton().setEnabled( true );
			getNextButton().setEnabled( true );
		} else {
			currentItem = null;
			getObserver().clean();
			getEditButton().setEnabled( false );
			getDelButton().setEnabled( false );
			getPreviousButton().setEnabled( false );
			getNextButton().setEnabled( false );
		}
	}
		
	@SuppressWarnings("unchecked")
	public void reset() {
		this.current = 0;
		this.items = adapter.load(); 
		this.numItems = items.size();
		getAddButton().setEnabled( true );
		getCancelButton().setEnabled( false );		
		if ( items.size() != 0 ) {
			getObserver().fill( getStrategy().find(((ListItem)items.elementAt( 0 )).getId()) );
			currentItem = items.elementAt( 0 );
			getEditButton().setEnabled( true );
			getDelButton().setEnabled( true );
			getPreviousButton().setEnabled( true );
			getNextButton().setEnabled( true );
		} else {
			currentItem = null;
			getObserver().clean();
			getEditButton().setEnabled( false );
			getDelButton().setEnabled( false );
			getPreviousButton().setEnabled( false );
			getNextButton().setEnabled( false );
		}
	}

	@SuppressWarnings("unchecked")
	public void current() {
		this.items = adapter.load(); 
		getAddButton().setEnabled( true );
		getCancelButton().setEnabled( false );		
		if ( items.size() != 0 ) {
			if ( items.size() == numItems ) {
				getObserver().fill( getStrategy().find(((ListItem)items.elementAt( current )).getId()) );
				getObserver().setId((Serializable)(getStrategy().find(((ListItem)items.elementAt( current )).getId()).get("id")));
			} else {
				getObserver().fill( getStrategy().find(((ListItem)items.elementAt( items.size() -1 )).getId()) );
				getObserver().setId((Serializable)(getStrategy().find(((ListItem)items.elementAt( items.size() -1 )).getId()).get("id")));
				current = items.size() -1;
				numItems = items.size();
			}
			getEditButton().setEnabled( true );
			getDelButton().setEnabled( true );
			getPreviousButton().setEnabled( true );
			getNextButton().setEnabled( true );
			currentItem = items.elementAt( current );
		} else {
			// With no entries left, the counters are zeroed but the window's fields are not
			// cleared here.
			this.current = 0;
			this.numItems = 0;
			getEditButton().setEnabled( false );
			getDelButton().setEnabled( false );
			getPreviousButton().setEnabled( false );
			getNextButton().setEnabled( false );
		}
	}

	/**
	 * Returns false at the last index without moving; e.g. with 3 items and current 2, the test 2
	 * < 2 fails. The button handlers beep on false.
	 */
	public boolean next() {
		boolean next = false;
		if ( current < items.size() -1 ) {
			current++;
			currentItem = items.elementAt( current );
			next = true;
		}
		return next;
	}
	
	/**
	 * Returns false at index 0, leaving current and currentItem unchanged.
	 */
	public boolean previous() {
		boolean previous = false;
		if ( current > 0 ) {
			current--;
			currentItem = items.elementAt( current );
			previous = true;
		}
		return previous;
	}
	
	public ListStrategy getStrategy() {
		return adapter;
	}
	
	public ToolsWindow getObserver() {
		return observer;
	}
	
	public Object getCurrentItem() {
		return currentItem;
	}
	
	@SuppressWarnings("unchecked")
	private JButton getPreviousButton() {
		if ( previousButton == null ) {
			previousButton = new JButton( "<" );
			previousButton.setBounds(new Rectangle( 200, 0, 50, 50 ) );
			previousButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// Earlier error messages are cleared first, so a beep at either end does not
					// leave stale errors shown.
					getObserver().cleanErrors();					
					if ( previous() ) {
						getObserver().fill( getStrategy().find(((ListItem)currentItem).getId()) );
					} else {
						Toolkit.getDefaultToolkit().beep();
					}
				}
			} );			
		}
		return previousButton;
	}
	
	@SuppressWarnings("unchecked")
	private JButton getNextButton() {
		if ( nextButton == null ) {
			nextButton = new JButton( ">" );
			nextButton.setBounds(new Rectangle( 250, 0, 50, 50 ) );
			nextButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					getObserver().cleanErrors();					
					if ( next() ) {
						getObserver().fill( getStrategy().find(((ListItem)currentItem).getId()) );
					} else {
						Toolkit.getDefaultToolkit().beep();
					}
				}
			} );			
		}
		return nextButton;
	}
	
	private JButton getAddButton() {
		if ( addButton == null) {
			addButton = new JButton( "+" );
			addButton.setBounds(new Rectangle( 0, 0, 50, 50 ) );
			addButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					getObserver().cleanErrors();					
					getObserver().clean();
					getObserver().unlock();
					// The window takes the creator strategy, so its next save creates a record;
					// every button except cancel is disabled until cancel or a resync.
					getObserver().setStrategy( getStrategy().getCreator() );
					addButton.setEnabled( false );
					getEditButton().setEnabled( false );
					getDelButton().setEnabled( false );
					getPreviousButton().setEnabled( false );
					getNextButton().setEnabled( false );
					getCancelButton().setEnabled( true );
				}
			} );			
		}
		return addButton;
	}
	
	private JButton getEditButton() {
		if ( editButton == null) {
			editButton = new JButton( "#" );
			editButton.setBounds(new Rectangle( 50, 0, 50, 50 ) );
			editButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					try {
						// getUpdater() is called before any button changes, so if it throws
						// UnsupportedOperationException the bar stays as it was and only the
						// window's errors are shown.
						getObserver().setStrategy( getStrategy().getUpdater() );
						getObserver().cleanErrors();							
						getObserver().unlock();
						getAddButton().setEnabled( false );
						editButton.setEnabled( false );
						getDelButton().setEnabled( false );
						getPreviousButton().setEnabled( false );
						getNextButton().setEnabled( false );
						getCancelButton().setEnabled( true );
					} catch ( UnsupportedOperationException uoe ) {
						getObserver().showErrors();
					}
				}
			} );			
		}
		return editButton;
	}
	
	@SuppressWarnings("unchecked")
	private JButton getDelButton() {
		if ( delButton == null) {
			delButton = new JButton( "-" );
			delButton.setBounds(new Rectangle( 100, 0, 50, 50 ) );
			delButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					try {
						// The Yes option is first and is the default. showOptionDialog returns its
						// index, 0, which equals YES_OPTION. Choosing No or closing the dialog
						// deletes nothing.
						Object[] options = { Locale.get("JOptionPane.Yes") , Locale.get("JOptionPane.No") };
						int n = JOptionPane.showOptionDialog( getObserver(),
																	Locale.get("JOptionPane.ToolsPanel.delButton.message"),
																	Locale.get("JOptionPane.ToolsPanel.delButton.title"),
																	JOptionPane.YES_NO_OPTION,
																	JOptionPane.INFORMATION_MESSAGE,
																	null,
																	options,
																	options[0] );
						if ( n == JOptionPane.YES_OPTION ) {
							// The id comes from the window rather than currentItem, so it is the
							// id last set on the window.
							getStrategy().delete(getObserver().getId());
							// The list is reloaded only when the window shows no errors after the
							// delete.
							if ( !getObserver().showErrors() ) {
								getObserver().clean();
								items = adapter.load();
								numItems = items.size();
								// The old current index is reused against the shorter list:
								// previous() is tried first, then next(). Deleting index 2 of 4
								// leaves 3 entries and shows index 1. Deleting index 0 of 4 shows
								// index 1. When neither call moves, the list is empty.
								if ( items.size() == 1 ) {
									current = 0;
									currentItem = items.elementAt( 0 );
									getObserver().fill( getStrategy().find(((ListItem)items.elementAt( 0 )).getId()) );
									getObserver().update();
									} else {
										if ( previous() ) {
											getObserver().fill( getStrategy().find(((ListItem)currentItem).getId()) );
											getObserver().update();
										} else {
											if ( next() ) {
												getObserver().fill( getStrategy().find(((ListItem)currentItem).getId()) );
												getObserver().update();
											} else {
												getObserver().update();
												// With nothing left to show, the window is switched
												// to the creator strategy so that only adding
												// remains possible.
												getObserver().setStrategy( getStrategy().getCreator() );
												getEditButton().setEnabled( false );
												getDelButton().setEnabled( false );
												getPreviousButton().setEnabled( false );
												getNextButton().setEnabled( false );
												current = 0;
												currentItem = null;
											}
										}
									}
							}
						}
					} catch ( UnsupportedOperationException uoe ) {
						getObserver().showErrors();
					}
				}
			} );			
		}
		return delButton;
	}
	
	private JButton getCancelButton() {
		if ( cancelButton == null) {
			cancelButton = new JButton( "X" );
			cancelButton.setBounds(new Rectangle( 350, 0, 50, 50 ) );
			cancelButton.setEnabled( false );
			cancelButton.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					// reset() reloads the list and selects the first entry, so cancel always
					// returns to the first record and not to the one shown before add or edit.
					reset();
					// Locking the window ends the edit or create mode begun by the add or edit
					// button.
					getObserver().lock();
					if ( currentItem != null ) {
						getObserver().clean();
						getObserver().fill( getStrategy().find( ((ListItem)currentItem).getId()) );
						getAddButton().setEnabled( true );
						getEditButton().setEnabled( true );
						getDelButton().setEnabled( true );
						getPreviousButton().setEnabled( true );
						getNextButton().setEnabled( true );
						cancelButton.setEnabled( false );
					} else {
						getObserver().clean();
						getAddButton().setEnabled( true );
						getEditButton().setEnabled( false );
						getDelButton().setEnabled( false );
						getPreviousButton().setEnabled( false );
						getNextButton().setEnabled( false );
						cancelButton.setEnabled( false );
					}
				}
			} );			
		}
		return cancelButton;
	}
}
