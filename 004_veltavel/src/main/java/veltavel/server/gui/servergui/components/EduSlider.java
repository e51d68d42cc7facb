/*
 * Slider that sets the time of day in the server's world, using days of 24000 units. On
 * construction it takes the current time within the day and draws labels every 2000 units.
 * Releasing the mouse sends a time set command that keeps the current day and replaces only the
 * time within it.
 */
package veltavel.server.gui.servergui.components;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JSlider;

import veltavel.global.localization.Localization;
import veltavel.server.gui.servergui.EduServerGui;

import unnamed.lt;

public class EduSlider extends JSlider {

	private EduServerGui gui;
	private lt server;

	public EduSlider(int orientation, int min, int max, int value, EduServerGui gui, lt server) {
		super(orientation, min, max, value);
		this.gui=gui;
		this.server=server;
		initSlider();
	}

	private void initSlider() {
		setValue(getWorlTimeForSliderValue());
		setupVisuals();

		/*
		 * Time Slider: on release, set the world time to the chosen time of the current day
		 */
		addMouseListener(new MouseListener(){

			@Override
			public void mouseClicked(MouseEvent e) {
				
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				
			}
			@Override
			public void mouseExited(MouseEvent e) {
				
			}
			@Override
			public void mousePressed(MouseEvent e) {
				
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				int sliderValue=getValue();
				int currentTime=(int) server.d().N().g(); 
				// Rounds the current time down to the start of its day and adds the slider value;
				// for example, time 50500 with slider 6000 gives 48000 + 6000 = 54000.
				int finalValue = ((currentTime-currentTime%24000))+ sliderValue;

				server.a("/time set "+finalValue,server);
			}
		});
	}
	
	public int getWorlTimeForSliderValue(){
		float currentWorldTime=server.d().N().g();
		float curWorldTime=0;
		// A time of exactly 24000 is not reduced and stays 24000; the float is truncated to an
		// int.
		if(currentWorldTime>24000){
			curWorldTime=currentWorldTime%24000;
		}else{
			curWorldTime=currentWorldTime;
		}
		return (int) curWorldTime;
	}

	private void setupVisuals() {

		setAlignmentX(LEFT_ALIGNMENT);
		setMinimumSize(new Dimension(280, 50));
		setPreferredSize(new Dimension(280, 50));

		setPaintLabels(true);
		setPaintTicks(true);
		setMajorTickSpacing(2000);
		setMinorTickSpacing(500);
		
		setBorder(BorderFactory.createRaisedBevelBorder());

		/*
		 * create labels
		 */
		Hashtable<Integer, JLabel> table = new Hashtable<Integer, JLabel>();
		int add=6;
		// Labels sit at 0, 2000 … 24000 and show value/1000 plus 6, shifting by -18 past 18: 0
		// shows 6, 18000 shows 24, 20000 shows 2.
		for (int i = 0; i < 25; i = i + 2) {

			if(i>18){
				add=-18;
			}
			table.put((i * 1000), new JLabel(Integer.toString(i+add)));
		}

		setLabelTable(table);

		this.setToolTipText(Localization.getS().tr("serverGui.TimeSliderToolTip"));
	}
}
