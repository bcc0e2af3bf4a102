/*
 * Plays one looping MIDI track at a time through a single Player. playSound leaves a running track
 * untouched; otherwise it releases the old player, then builds and starts a new one. stopSound
 * releases the player and clears it, so the next playSound starts fresh. ismo chooses whether a
 * player is closed or only deallocated.
 */
package game.data;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Sound { 
    private boolean SoundOn = true;
    private Player m_singlesound = null;
    /**
     * -1 means no track yet, and createPlayer does nothing for it.
     */
    private int m_cursoundID = -1;
    /**
     * Only index 0 exists, so 0 is the only id createPlayer can load.
     */
    private final String[] sound_name = {
    		"/menu.mid",
    		};
    boolean ismo = false;
    private void createPlayer(int _id) {
        if (_id != -1) {
            try {
            	m_singlesound = Manager.createPlayer(sound_name[_id]);
            	m_singlesound.realize();
            	m_singlesound.prefetch();
            } catch (Exception ex) {
            	ex.printStackTrace();
            }
        }
    }

    public void playSound(int _id) {
    	System.out.println(_id);
        try {
            if (SoundOn) {
                // A repeated call for the track already playing does nothing, so it can be called
                // every frame without restarting the music.
                if (m_cursoundID == _id && m_singlesound != null) {
                    if (m_singlesound.getState() == Player.STARTED) {

                    } else {
                        m_singlesound.stop();
                        if (ismo) {
                            m_singlesound.close();
                        } else {
                            m_singlesound.deallocate();
                        }
                        createPlayer(_id);
                        // A loop count of -1 repeats without end. It is set before start because a
                        // started player rejects it.
                        m_singlesound.setLoopCount(-1);
                        m_singlesound.start();

                        m_cursoundID = _id;
                    }
                } else {
                    if (m_singlesound != null) {
                        m_singlesound.stop();
                        if (ismo) {
                            m_singlesound.close();
                        }else{
                        	m_singlesound.deallocate();
                        }
                    }
                    createPlayer(_id);
                    m_singlesound.setLoopCount(-1);
                    m_singlesound.start();
                    m_cursoundID = _id;
                }
            }
        } catch (Exception ex) {
           ex.printStackTrace();
        }
    }

    public void stopSound() {
        try {
            if (m_singlesound != null) {
                m_singlesound.stop();
                if (ismo) {
                    m_singlesound.close();
                } else {
                    m_singlesound.deallocate();
                }
                // Clearing the reference sends the next playSound to the else branch, which builds
                // a new player.
                m_singlesound = null;
                Utility.doGc();
            }
        } catch (MediaException ex) {
        	ex.printStackTrace();
        }
    }
}
