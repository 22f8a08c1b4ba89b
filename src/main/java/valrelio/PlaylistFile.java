/*
 * Reads and writes playlists in the m3u, pls and xspf formats, choosing the format from an
 * extension string compared case-sensitively. Both constructors store their arguments in static
 * fields. A constructor must therefore run before the static openPlaylist or savePlaylist, and the
 * most recent object decides what they use. Opening collects track paths, clears the playlist
 * window and hands the paths to a new ThreadAddMP3 thread, so tracks arrive after openPlaylist
 * returns. Saving writes three parallel vectors in which one index describes one track.
 */
package valrelio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PlaylistFile {

    /**
     * Static state shared by every instance and by the static open and save methods.
     */
    static String extension;
    static String filename;
    static Vector vecFile;
    static Vector vecTrack;
    static Vector vecLength;

    /**
     * Used before saving: vecF holds paths, vecT titles and vecL lengths. Each must have an entry
     * for every index of vecF.
     */
    public PlaylistFile(String file, String ext, Vector vecF, Vector vecT, Vector vecL) {
        extension = ext;
        filename = file;
        vecFile = vecF;
        vecTrack = vecT;
        vecLength = vecL;
    }

    /*
     * Costructor used to open a playlist.
     */
    public PlaylistFile(String file, String ext) {
        // Leaves the three vectors as a previous constructor set them.
        extension = ext;
        filename = file;
    }

    /*
     * This method opens a playlist, supported formats are: m3u , pls and xspf.
     */
    public static void openPlaylist() {
        // Stays null if the file cannot be opened. The finally block then swallows the
        // NullPointerException from close.
        FileInputStream fstream = null;
        Vector vecPath = new Vector();

        // An extension matching none of the three branches, such as "M3U", does nothing.
        if (extension.equals("m3u")) {

            try {

                fstream = new FileInputStream(filename);
                DataInputStream in = new DataInputStream(fstream);
                BufferedReader br = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));


                String strLine = br.readLine();

                // The first line must be exactly "#EXTM3U", otherwise no paths are taken but the
                // playlist is still cleared. An empty file leaves strLine null, and is taken the
                // same way.
                if ("#EXTM3U".equals(strLine)) {

                    while ((strLine = br.readLine()) != null) {

                        // Every line without "#EXTINF" is kept as a path, including blank lines.
                        if (!strLine.contains("#EXTINF")) {

                            vecPath.addElement(strLine);
                        }
                    }
                }

                // Reached only if reading succeeded. An IOException skips clearing and loading,
                // and the catch below drops it without logging.
                PlaylistWindow.clearPlaylist();
                Thread t = new Thread(new ThreadAddMP3(vecPath));
                t.start();


            } catch (IOException ex) {
            } finally {
                try {
                    fstream.close();
                } catch (IOException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                } catch (NullPointerException ex) {
                }
            }
        } else if (extension.equals("pls")) {
            try {


                fstream = new FileInputStream(filename);
                DataInputStream in = new DataInputStream(fstream);
                BufferedReader br = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));


                String strLine = br.readLine();

                if ("[playlist]".equals(strLine)) {

                    while ((strLine = br.readLine()) != null) {

                        // Title and Length keys are ignored; only the path after the first '=' is
                        // kept.
                        if (strLine.startsWith("File")) {

                            // The limit of 2 keeps later '=' characters, so "File1=a=b.mp3" yields
                            // "a=b.mp3". A File line without '=' throws
                            // ArrayIndexOutOfBoundsException, which no catch here handles.
                            vecPath.addElement(strLine.split("=", 2)[1]);
                        }
                    }
                }

                PlaylistWindow.clearPlaylist();
                Thread t = new Thread(new ThreadAddMP3(vecPath));
                t.start();


            } catch (IOException ex) {
            } finally {
                try {
                    fstream.close();
                } catch (IOException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                } catch (NullPointerException ex) {
                }
            }
        } else if (extension.equals("xspf")) {
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // external entities and DTDs of the playlist are not loaded
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document dm = db.parse(filename);

                Element docEle = dm.getDocumentElement();

                NodeList nl = docEle.getElementsByTagName("trackList");


                // Tracks are read only if a trackList element exists. The track elements are then
                // gathered from the whole document, not only from inside trackList.
                if (nl.getLength() > 0) {

                    nl = docEle.getElementsByTagName("track");

                    if (nl.getLength() > 0) {
                        // A track without a location element, or with an empty one, throws
                        // NullPointerException, which the catches below do not handle.
                        for (int i = 0; i < nl.getLength(); i++) {

                            // The path is the text of the track's location element, wherever it
                            // sits among the track's children.
                            String location = ((Element) nl.item(i)).getElementsByTagName("location").item(0).getFirstChild().getNodeValue();
                            
                            vecPath.addElement(location);

                        }
                    }
                }

                // A parse or I/O failure jumps to the catches first, so the current playlist then
                // stays as it is.
                PlaylistWindow.clearPlaylist();
                Thread t = new Thread(new ThreadAddMP3(vecPath));
                t.start();
            } catch (ParserConfigurationException ex) {
                Logger.getLogger(PlaylistFile.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SAXException ex) {
                Logger.getLogger(XML.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(XML.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    /*
     * This method saves a playlist, supported formats are: m3u , pls and xspf.
     */
    public static void savePlaylist() {
        // Each branch writes from the vectors set by the four-argument constructor.
        if (extension.equals("m3u")) {
            // Characters outside ISO-8859-1 are written as '?'. The file is closed on every path.
            try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(filename), "ISO-8859-1");
                 BufferedWriter bw = new BufferedWriter(out)) {

                bw.write("#EXTM3U");
                bw.newLine();

                for (int i = 0; i < vecFile.size(); i++) {
                    // For example, length 215, title "A - B" and path "/m/a.mp3" give
                    // "#EXTINF:215,A - B" followed by "/m/a.mp3".
                    bw.write("#EXTINF:" + vecLength.get(i) + "," + vecTrack.get(i).toString());
                    bw.newLine();
                    bw.write(vecFile.get(i).toString());
                    bw.newLine();
                }

            } catch (IOException ex) {
                Logger.getLogger(PlaylistFile.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else if (extension.equals("pls")) {
            // Declared outside the loop, so after the loop it equals the number of entries
            // written.
            int i = 0;
            try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(filename), "ISO-8859-1");
                 BufferedWriter bw = new BufferedWriter(out)) {

                bw.write("[playlist]");
                bw.newLine();

                // Keys are numbered from 1, so index 0 writes File1, Title1 and Length1.
                for (i = 0; i < vecFile.size(); i++) {
                    bw.write("File" + String.valueOf(i + 1) + "=" + vecFile.get(i).toString());
                    bw.newLine();

                    bw.write("Title" + String.valueOf(i + 1) + "=" + vecTrack.get(i).toString());
                    bw.newLine();

                    bw.write("Length" + String.valueOf(i + 1) + "=" + vecLength.get(i).toString());
                    bw.newLine();
                }

                // For three tracks this writes "NumberOfEntries=3". For an empty playlist it
                // writes 0.
                bw.write("NumberOfEntries=" + String.valueOf(i));
                bw.newLine();

                // The last line is left without a line break.
                bw.write("Version=2");

            } catch (IOException ex) {
                Logger.getLogger(PlaylistFile.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else if (extension.equals("xspf")) {
            try {
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                Document document = db.newDocument();

                Element rootElement = document.createElement("playlist");
                rootElement.setAttribute("version", "1");
                // The namespace is set as a plain attribute on a document built without namespace
                // support.
                rootElement.setAttribute("xmlns", "http://xspf.org/ns/0/");
                document.appendChild(rootElement);

                Element trackList = document.createElement("trackList");
                rootElement.appendChild(trackList);

                // The title and location come from the same index in vecTrack and vecFile.
                int numElements = vecFile.size();


                for (int i = 0; i < numElements; i++) {
                    Element trackNode = document.createElement("track");
                    Element titleElement = document.createElement("title");
                    titleElement.appendChild(document.createTextNode(vecTrack.get(i).toString()));
                    trackNode.appendChild(titleElement);
                    Element locationElement = document.createElement("location");
                    locationElement.appendChild(document.createTextNode(vecFile.get(i).toString()));
                    
                    // Appending titleElement again moves it rather than duplicating it. Each track
                    // therefore holds title then location.
                    trackNode.appendChild(titleElement);
                    trackNode.appendChild(locationElement);
                    trackList.appendChild(trackNode);
                }

                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
                DOMSource source = new DOMSource(document);
                // Writes to filename, replacing any file already there.
                Result result = new StreamResult(new File(filename));
                transformer.transform(source, result);
            } catch (ParserConfigurationException ex) {
                Logger.getLogger(PlaylistFile.class.getName()).log(Level.SEVERE, null, ex);
            } catch (TransformerException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
