/*
 * Modal dialog, owned by the main window, that lets the user pick one payer from three lists of
 * particulars, agencies and companies and hands it to a Payable observer. Each list is filled once
 * from its strategy's load when it is first built, and the selection listeners keep a selection in
 * at most one list. Accept reads whichever list holds the selection and passes that item's id and
 * text to the observer's setPayer. Cancel and every close clear all selections through clean, so a
 * dialog shown again starts with nothing selected.
 */
package gz.ceilan.cyberhotel.view.swing.reception;

import gz.ceilan.cyberhotel.controller.AgencyListStrategy;
import gz.ceilan.cyberhotel.controller.CompanyListStrategy;
import gz.ceilan.cyberhotel.controller.ParticularListStrategy;
import gz.ceilan.cyberhotel.view.swing.start.MainWindow;
import gz.ceilan.cyberhotel.view.swing.util.gui.Payable;
import gz.ceilan.cyberhotel.view.swing.util.gui.TextItem;
import gz.ceilan.cyberhotel.view.swing.util.locale.Locale;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 
 * This class implements a dialog for choosing a payer.
 * 
 */
public class PayerWindow extends JDialog 
{

	private static final long serialVersionUID = 1L;
  /**
   * Receives the chosen payer; it stays null until setObserver is called, and it must be set
   * before accept is pressed with a selection, since the accept handler calls it without a null
   * check.
   */
  private Payable observer = null;
  private JPanel jContentPane = null;
  private JLabel particularsLabel = null;
  private JLabel agenciesLabel = null;
  private JLabel companiesLabel = null;
  private JScrollPane particularsScrollPane = null;
  private JScrollPane agenciesScrollPane = null;
  private JScrollPane companiesScrollPane = null;
  private JButton acceptButton = null;
  private JButton cancelButton = null;
  private JList particularsList = null;
  private JList agenciesList = null;
  private JList companiesList = null;
  

  /**
   * This is the default constructor.
   */
  
  public PayerWindow() 
  {
  	
    // Being modal and owned by the main window, this dialog blocks input to that window while
    // shown, and setVisible(true) returns only once the dialog is hidden or disposed.
    super(MainWindow.getInstance(), true);
    
    this.initialize();
    
  }
  
  
  /**
   * This is the method for getting there observer in environment.
   * @return payable the payable observer.
   */
  
  public Payable getObserver()
  {
  	
    return this.observer;
    
  }
  
 
  /**
   * This is the method for setting the dialog observer.
   * @param observer the payable observer.
   * @return void.
   */
  
  public void setObserver(Payable observer)
  {
  	
    this.observer = observer;
    
  } 
  
 
  /**
   * This method initializes dialog.
   * @return void.
   */
  
  private void initialize()
  {
  	
    this.setSize(611, 445);
    this.setContentPane(this.getJContentPane());
    this.setTitle(Locale.get("PayerWindow.title"));

    // Closing from the title bar disposes the dialog, and dispose is what fires windowClosed
    // below; merely hiding the dialog would not fire it.
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    
    this.addWindowListener
		(
          			
		  new WindowListener()  
      {

      	public void windowActivated(WindowEvent event)
        {
        	
        }
        
        
        public void windowClosed(WindowEvent event)
        {
        	
          // Runs after each dispose, including the ones from the accept and cancel buttons, so
          // selections never carry over to the next showing; after accept it runs only once the
          // observer has already been given the payer.
          PayerWindow.this.clean();
          
        }
        
        
        public void windowClosing(WindowEvent event)
        {
        	
        }
        
        
        public void windowDeactivated(WindowEvent event)
        {
        	
        }
        
        
        public void windowDeiconified(WindowEvent event)
        {
        	
        }
        
        
        public void windowIconified(WindowEvent event)
        {
        	
        }
        
        
        public void windowOpened(WindowEvent event)
        {
        	
        }
        
      }
      
    );
    
  }
  
  
  /**
   * This method initializes jContentPane.
   * @return javax.swing.JPanel
   */
  
  private JPanel getJContentPane()
  {
  	
    // The panel is built once; with a null layout every child keeps the absolute bounds set in its
    // own getter.
    if(this.jContentPane == null)
    {
    	
      this.companiesLabel = new JLabel();
      this.companiesLabel.setBounds(new Rectangle(477, 30, 65, 16));
      this.companiesLabel.setText(Locale.get("PayerWindow.companiesLabel"));
      
      this.agenciesLabel = new JLabel();
      this.agenciesLabel.setBounds(new Rectangle(275, 30, 65, 16));
      this.agenciesLabel.setText(Locale.get("PayerWindow.agenciesLabel"));
      
      this.particularsLabel = new JLabel();
      this.particularsLabel.setBounds(new Rectangle(69, 30, 88, 16));
      this.particularsLabel.setText(Locale.get("PayerWindow.particularsLabel"));
      
      this.jContentPane = new JPanel();
      this.jContentPane.setLayout(null);
      this.jContentPane.add(this.particularsLabel, null);
      this.jContentPane.add(this.agenciesLabel, null);
      this.jContentPane.add(this.companiesLabel, null);
      // The three columns are each 178 pixels wide and start at x 23, 217 and 409, leaving 24
      // pixels at the right of the 611-wide dialog; each label sits just above at y 30 and each
      // list runs from y 49 to 379, clear of the buttons at y 387.
      this.jContentPane.add(this.getParticularsScrollPane(), null);
      this.jContentPane.add(this.getAgenciesScrollPane(), null);
      this.jContentPane.add(this.getCompaniesScrollPane(), null);
      this.jContentPane.add(this.getAcceptButton(), null);
      this.jContentPane.add(this.getCancelButton(), null);
      
    }
    
    return this.jContentPane;
    
  }
  
  
  /**
   * This method initializes particularsScrollPane.
   * @return javax.swing.JScrollPane
   */
  
  private JScrollPane getParticularsScrollPane()
  {
  	
    if(this.particularsScrollPane == null)
    {
    	
      this.particularsScrollPane = new JScrollPane();
      this.particularsScrollPane.setBounds(new Rectangle(23, 49, 178, 330));
      this.particularsScrollPane.setViewportView(this.getParticularsList());
      
    }
    
    return this.particularsScrollPane;
    
  }
  
  
  /**
   * This method initializes agenciesScrollPane.
   * @return javax.swing.JScrollPane
   */
  
  private JScrollPane getAgenciesScrollPane()
  {
  	
    if(this.agenciesScrollPane == null)
    {
    	
      this.agenciesScrollPane = new JScrollPane();
      this.agenciesScrollPane.setBounds(new Rectangle(217, 49, 178, 330));
      this.agenciesScrollPane.setViewportView(this.getAgenciesList());
      
    }
    
    return this.agenciesScrollPane;
    
  }
  
  
  /**
   * This method initializes companiesScrollPane.
   * @return javax.swing.JScrollPane
   */
  
  private JScrollPane getCompaniesScrollPane()
  {
  	
    if(this.companiesScrollPane == null)
    {
    	
      this.companiesScrollPane = new JScrollPane();
      this.companiesScrollPane.setBounds(new Rectangle(409, 49, 178, 330));
      this.companiesScrollPane.setViewportView(this.getCompaniesList());
      
    }
    
    return this.companiesScrollPane;
    
  }
  
  
  /**
   * This method initializes acceptButton.
   * @return javax.swing.JButton
   */
  
  private JButton getAcceptButton()
  {
  	
    if(this.acceptButton == null)
    {
    	
      this.acceptButton = new JButton();
      this.acceptButton.setText(Locale.get("PayerWindow.acceptButton"));
      this.acceptButton.setBounds(new Rectangle(433, 387, 77, 18));
      this.acceptButton.addActionListener
      (
      		
        new ActionListener()
        {
        	
          public void actionPerformed(ActionEvent e)
          {
          	
            // The three checks run in order, so if more than one list held a selection the later
            // one would win: companies over agencies over particulars. The listeners normally
            // prevent that, so with only an agency chosen, payer is simply that agency's item.
            TextItem payer = null;
            
            // Only one list can hold a selection at a time
            
            if(!PayerWindow.this.getParticularsList().isSelectionEmpty())
            {
            	
              // Each list item is cast to TextItem, so the strategies' load results have to hold
              // TextItem values or this throws a ClassCastException.
              payer = (TextItem) PayerWindow.this.getParticularsList().getSelectedValue();
              
            }
            
            if(!PayerWindow.this.getAgenciesList().isSelectionEmpty())
            {
            	
              payer = (TextItem) PayerWindow.this.getAgenciesList().getSelectedValue();
              
            }
            
            if(!PayerWindow.this.getCompaniesList().isSelectionEmpty())
            {
            	
              payer = (TextItem) PayerWindow.this.getCompaniesList().getSelectedValue();
              
            }
            
            // With nothing selected, setPayer is not called at all and the dialog just closes.
            if(payer != null)
            {
            	
              // The observer gets the item's id and display text; if observer is null this throws
              // before dispose is reached, so the dialog stays open.
              PayerWindow.this.getObserver().setPayer(payer.getId(), payer.getText());
              
            }
            
            // dispose fires windowClosed, which clears all three selections only after setPayer
            // has already read the chosen item.
            PayerWindow.this.dispose();
            
          }
          
        }
        
      );
      
    }
    
    return this.acceptButton;
    
  }
  
  
  /**
   * This method initializes cancelButton.
   * @return javax.swing.JButton
   */
  
  private JButton getCancelButton()
  {
  	
    if(this.cancelButton == null)
    {
    	
      this.cancelButton = new JButton();
      this.cancelButton.setText(Locale.get("PayerWindow.cancelButton"));
      this.cancelButton.setBounds(new Rectangle(515, 387, 77, 18));
      this.cancelButton.addActionListener
      (
      		
        new ActionListener()
        {
        	
          public void actionPerformed(ActionEvent e)
          {
          	
            // clean runs here and then again through windowClosed after dispose; clearing
            // selections that are already empty changes nothing.
            PayerWindow.this.clean();
            PayerWindow.this.dispose();
            
          }
          
        }
        
      );
      
    }
    
    return this.cancelButton;
    
  }
  
  
  /**
   * This method initializes particularsList.
   * @return javax.swing.JList
   */
  
  private JList getParticularsList()
  {
  	
    if(this.particularsList == null)
    {
    	
      // The list is filled from the strategy's load the first time it is needed; this dialog never
      // reloads it, so entries added later show up only in a new PayerWindow.
      this.particularsList = new JList<>(new ParticularListStrategy().load());
      this.particularsList.addListSelectionListener
      (
      		
        new ListSelectionListener()
        {
        	
          // A new choice here clears the other two lists, which keeps the choice to one list at
          // most, as the accept button expects. Being cleared clears nothing, or clearing this
          // list from another one would undo that list's new choice.
          public void valueChanged(ListSelectionEvent evt)
          {
          	
            if(!PayerWindow.this.getParticularsList().isSelectionEmpty())
            {
              PayerWindow.this.getAgenciesList().clearSelection();
              PayerWindow.this.getCompaniesList().clearSelection();
            }
            
          }
          
        }
        
      );
      
    }
    
    return this.particularsList;
    
  }
  
  
  /**
   * This method initializes agenciesList.
   * @return javax.swing.JList
   */
  
  private JList getAgenciesList()
  {
  	
    if(this.agenciesList == null)
    {
    	
      this.agenciesList = new JList<>(new AgencyListStrategy().load());
      this.agenciesList.addListSelectionListener
      (
      		
        new ListSelectionListener()
        {
        	
          public void valueChanged(ListSelectionEvent evt)
          {
          	
            // Same rule as the particulars list: a new agency choice clears the other two lists,
            // and being cleared does nothing here.
            if(!PayerWindow.this.getAgenciesList().isSelectionEmpty())
            {
              PayerWindow.this.getParticularsList().clearSelection();
              PayerWindow.this.getCompaniesList().clearSelection();
            }
            
          }
          
        }
        
      );
      
    }
    
    return this.agenciesList;
    
  }
  
  
  /**
   * This method initializes companiesList.
   * @return javax.swing.JList
   */
  
  private JList getCompaniesList()
  {
  	
    if(this.companiesList == null)
    {
    	
      this.companiesList = new JList<>(new CompanyListStrategy().load());
      this.companiesList.addListSelectionListener
      (
      		
        new ListSelectionListener()
        {
        	
          public void valueChanged(ListSelectionEvent evt)
          {
          	
            // Same rule again for companies: a new company choice clears the particulars and
            // agencies lists, and being cleared does nothing here.
            if(!PayerWindow.this.getCompaniesList().isSelectionEmpty())
            {
              PayerWindow.this.getParticularsList().clearSelection();
              PayerWindow.this.getAgenciesList().clearSelection();
            }
            
          }
          
        }
        
      );
      
    }
    
    return this.companiesList;
    
  }
  
  
  /**
   * This method clears the selection of every list.
   * @return void.
   */
  
  public void clean()
  {
  	
    // Clearing a list may fire its selection listener, but the event then finds that list empty,
    // so the listener clears nothing further and the calls cannot bounce between lists.
    this.getParticularsList().clearSelection();
    this.getAgenciesList().clearSelection();
    this.getCompaniesList().clearSelection();
    
  }
  
}
