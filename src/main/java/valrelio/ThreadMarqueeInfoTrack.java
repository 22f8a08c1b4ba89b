/*
 * Scrolls the track text to the left, one character every 200 ms, while scrolling is on. Each step
 * drops the first character and shows the next sizeSubstring characters in whichever info panel is
 * visible. When fewer characters than the window remain, the thread pauses, reloads the full text
 * from MainWindow.stringInfoTrack, shows its start, pauses again and carries on. The loop never
 * ends, and setScroll turns movement on and off from another thread.
 */
package valrelio;

import java.util.logging.Level;
import java.util.logging.Logger;

class ThreadMarqueeInfoTrack implements Runnable{
    
    String text;
    /**
     * Volatile, so the loop sees a change made from another thread.
     */
    volatile boolean scroll=false;
    /**
     * Number of characters shown at once.
     */
    int sizeSubstring = 45;
    
    public ThreadMarqueeInfoTrack(String s){
        text=s;
    }
    
    public void setScroll(boolean b){
        scroll=b;
    }
    
    public void setText(String s){
        text=s;
    }
    
    public void setSizeSubstring(int s){
        sizeSubstring=s;
    }

    @Override
    public void run() {
        while(true){
            
            if(scroll==true){                
                // Drops the leading character. The text held here shrinks by one on each step.
                text = text.substring(1, text.length());
                try{
                    // With 50 characters and a window of 45, five steps succeed. On the sixth, 44
                    // characters remain, this throws, and the catch restarts the text.
                    String s = text.substring(0, sizeSubstring);
                    
                    // The main panel is checked first. If neither panel is visible, nothing is
                    // drawn, but the text still shifts.
                    if(MainWindow.jPanelMainWindow.isVisible()){
                        
                        InfoTrackPanel.setText(s);
                        MainWindow.infoTrackPanel1.repaint();                        
                    }else if(MainWindow.jPanelCompactWindow.isVisible()){
                        
                        InfoTrackPanelCompact.setText(s);
                        MainWindow.infoTrackPanelCompact1.repaint();                                      
                    }
                }catch(StringIndexOutOfBoundsException ex){
                    try {
                        //if we arrive at the end of the string, we put a two seconds pause and start again
                        Thread.sleep(2000);
                    } catch (InterruptedException ex1) {
                        Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                    // Restarting from the shared full text picks up any track change made
                    // meanwhile.
                    text=MainWindow.stringInfoTrack;
                    
                    // A text shorter than the window is not shown here. The next step's substring
                    // then fails again, so it keeps pausing and reloading.
                    if(text.length()>=sizeSubstring){
                        if(MainWindow.jPanelMainWindow.isVisible()){

                            InfoTrackPanel.setText(text.substring(0, sizeSubstring));
                            MainWindow.infoTrackPanel1.repaint();
                        }else if(MainWindow.jPanelCompactWindow.isVisible()){

                            InfoTrackPanelCompact.setText(text.substring(0, sizeSubstring));
                            MainWindow.infoTrackPanelCompact1.repaint();
                        }
                    }
                    
                    try {
                        //if we arrive at the end of the string, we put a two seconds pause and start again
                        Thread.sleep(2000);
                    } catch (InterruptedException ex1) {
                        Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                }
                
                // Also runs after the catch, so a restart pauses for 4.2 seconds in total.
                try {
                    //every 200 ms the text moves 1 character on the spot
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
}
