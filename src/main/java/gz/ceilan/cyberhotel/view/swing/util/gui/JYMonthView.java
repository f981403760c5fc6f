/*
 * Month calendar view whose selected day is filled with a colour kept in its own field; until
 * setSelectionBackground is called, that colour is null.
 */
package gz.ceilan.cyberhotel.view.swing.util.gui;

import java.awt.Color;
import java.awt.Graphics;

import org.jdesktop.swingx.calendar.JXMonthView;

public class JYMonthView extends JXMonthView {
	private static final long serialVersionUID = 1L;
	private Color _selectionBackground = null;
	
	public Color getSelectionBackground(){
		return _selectionBackground;
	}
	
	public void setSelectionBackground(Color c){
		_selectionBackground = c;
	}

	protected void paintSelectedDayBackground(Graphics g, int x, int y, int width, int height) {
        g.setColor(getSelectionBackground());
        g.fillRect(x, y, width, height);
    }
}
