/*
 * Reads and writes the program's XML files: a settings file kept in a folder under the user's
 * home, and other files, such as language files, looked up in the folder worked out from where the
 * classes were loaded. The reading constructor resolves the path and parses the file into a DOM;
 * when settings.xml is missing or malformed, it writes a default file and parses again. The
 * getters then look up elements of that DOM by tag name. The no-argument constructor only prepares
 * a document builder, and writeSettings saves the current static fields of MainWindow to pathXML,
 * which only the reading constructor sets.
 */
package valrelio;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class XML {
    /**
     * Parsed document, set only by the reading constructor after a successful parse; every getter
     * reads from it.
     */
    private Document dom;
    private DocumentBuilderFactory dbf;
    private DocumentBuilder db;
    /**
     * Full path of the file that was parsed, which is also where the settings methods write.
     */
    String pathXML;
    /**
     * Folder path that always ends in "/", used as the prefix for every file name except
     * settings.xml.
     */
    String JAR_PATH;
    /**
     * Set to 1 when a file whose name contains "languages" could not be read or parsed; dom then
     * stays null.
     */
    int errorLanguage = 0;

    /**
     * discover the jar path
     */
    private void setJAR_PATH(){
        String startPath;
        // Inside a jar the resource path looks like "file:/C:/apps/x.jar!/valrelio/"; the part
        // before ".jar!" cut at its last "/" gives "C:/apps/" (on Linux "file:/opt/apps/x.jar!"
        // gives "/opt/apps/").
        if(MainWindow.class.getResource("").getPath().contains(".jar!")){
            String[] split = MainWindow.class.getResource("").getPath().split(".jar!");
            String path = split[0].substring(0, split[0].lastIndexOf("/")+1);
                // Strips the URL prefix, and the slash before a drive letter, and turns encoded
                // spaces back into spaces, so the result can be used as a file path.
                startPath = path.replaceFirst("file:(/(?=[A-Za-z]:))?", "").replaceAll("%20", " ");
        }else{
            // Outside a jar the resource is the package folder itself, so the path already ends in
            // "/".
            startPath = MainWindow.class.getResource("").getPath().replaceFirst("file:/", "").replaceAll("%20", " ");
        }
        // remove file name
        JAR_PATH = startPath.substring(0, startPath.lastIndexOf("/"))+"/";
    }

    /**
     * constructor to use for the write
     */
    public XML (){
        setJAR_PATH();
        try {
            dbf = DocumentBuilderFactory.newInstance();
            db = dbf.newDocumentBuilder();
       } catch (ParserConfigurationException ex) {
           Logger.getLogger(XML.class.getName()).log(Level.SEVERE, null, ex);
       }
    }

    /**
     * constructor for reading xml file
     */
    public XML(String filename){
        setJAR_PATH();
        // 0 means try again and 1 means stop.
        int controllo = 0;
        // Repeats until a parse succeeds or a language file is found missing or malformed; a
        // missing or malformed settings.xml is written with defaults and then read again on the
        // next pass.
        do{
            try {

                // Only settings.xml goes under the user's home plus MainWindow.PathDoc; any other
                // name is resolved against JAR_PATH.
                if(filename.equals("settings.xml")){
                    String pathDoc = MainWindow.PathDoc;
                    String documentsValreLio = (System.getProperty("user.home") + pathDoc);
                    File d = new File(documentsValreLio);
                        if (d.isDirectory()) {
                            pathXML = (System.getProperty("user.home") + pathDoc + filename);
                        } else {
                            // mkdir creates only the last folder of that path, not any missing
                            // parents.
                            new File(documentsValreLio).mkdir();
                            pathXML = (System.getProperty("user.home") + pathDoc + filename);
                        }
                }else
                    pathXML = (JAR_PATH+filename);
                // The factory is rebuilt on each pass, and its features must be set before
                // newDocumentBuilder is called to take effect.
                dbf = DocumentBuilderFactory.newInstance();
                // do not resolve external entities or DTDs
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                db = dbf.newDocumentBuilder();
                dom = db.parse(pathXML);
                controllo = 1;
                System.out.println("Check of the file "+pathXML+" xml completed without errors...");
            } catch (SAXException | IOException ex) {
                // A malformed file is taken as a missing one, so the loop does not parse it again
                // and again; only the parse error is logged.
                if(ex instanceof SAXException)
                    Logger.getLogger(XML.class.getName()).log(Level.SEVERE, null, ex);
                // createSettings relies on db, which is built just before the parse that failed,
                // and it writes to pathXML, which was already resolved on this pass.
                if(filename.equals("settings.xml")){
                    createSettings();
                    System.out.println("Creation of the empty file settings.xml...");
                    controllo = 0;
                }else if(filename.contains("languages")){
                    errorLanguage = 1;
                    controllo = 1;
                }
            } catch (ParserConfigurationException ex) {
                Logger.getLogger(XML.class.getName()).log(Level.SEVERE, null, ex);
            }
        }while(controllo ==0);
    }

    public int getErrorLanguage() {
        return errorLanguage;
    }

    /**
     * Maps the name of each child element of the root to its text content.
     */
    public Map getLanguage(){
        Map<String, String> map = new HashMap<String, String>();
        Element docEle = dom.getDocumentElement();
        NodeList nl = docEle.getChildNodes();
        for(int i=0; i<nl.getLength();i++){
            Node el = nl.item(i);
            // Skips the whitespace text between elements, which DOM reports under the node name
            // "#text". A repeated element name keeps only the last value.
            if(!el.getNodeName().equals("#text"))
                map.put(el.getNodeName(), el.getTextContent());
        }
        return map;
    }

    /**
     * Searches every descendant of the root named tagNameNode, in document order, and adds the
     * text of the first tagNameElement inside each one, or null if there is none. On the default
     * settings file, getElement("Playback","Repeat") returns a vector holding "0".
     */
    public Vector getElement(String tagNameNode, String tagNameElement) {
        Vector rit = new Vector();
        Element docEle = dom.getDocumentElement();
        NodeList nl = docEle.getElementsByTagName(tagNameNode);
        if(nl != null && nl.getLength() > 0) {
            for(int i = 0 ; i < nl.getLength();i++) {
                Element el = (Element)nl.item(i);
                rit.addElement(getTextValue(el,tagNameElement));
            }
        }
        return rit;
    }

    /**
     * Uses only the first element named tagNameNode. On the default settings file,
     * getOptions("Playlist","DoubleClick") returns "1", and an empty DoubleClick element gives "".
     */
    public String getOptions(String tagNameNode, String tagNameElement) {
        Element docEle = dom.getDocumentElement();
        NodeList nl = docEle.getElementsByTagName(tagNameNode);
        Element el = (Element)nl.item(0);
        String rit = getTextValue(el,tagNameElement);
            if(rit != null) return rit;
                return "";
    }

    /**
     * Returns the text of the first element named tagName inside ele,
     * or null if there is none
     */
    private String getTextValue(Element ele, String tagName) {
        String textVal = null;
        NodeList nl = ele.getElementsByTagName(tagName);
        if(nl != null && nl.getLength() > 0) {
            Element el = (Element)nl.item(0);
            // Only the first child node is read, so for mixed content such as <a>x<b/>y</a> the
            // result is "x". If that first child is an element, getNodeValue returns null.
            Node child = el.getFirstChild();
            if(child != null)
                textVal = child.getNodeValue();
        }
        return textVal;
    }

    /**
     * Builds the same tree as createSettings, so that getOptions finds the same tags, but fills it
     * with the current values: booleans as "1" or "0", DoubleClick as a decimal integer, and
     * Language as its string.
     */
    public void writeSettings(){
        try {
            Document doc = db.newDocument();
            Element rootElement = doc.createElement("Settings");
            doc.appendChild(rootElement);

            Element mainElement = doc.createElement("Playback");

            //Create child elements and add them to the parent
            String textnode;
            // true is stored as "1" and false as "0"; the same rule applies to Shuffle,
            // PlayAtStart and EnableSubDir.
            if(MainWindow.repeatPlaylist) textnode="1";
                else textnode="0";
            Element node1 = doc.createElement("Repeat");
            mainElement.appendChild(node1);
            Text text = doc.createTextNode(textnode);
            node1.appendChild(text);

            if(MainWindow.shufflePlaylist) textnode="1";
                else textnode="0";
            node1 = doc.createElement("Shuffle");
            mainElement.appendChild(node1);
            text = doc.createTextNode(textnode);
            node1.appendChild(text);

            rootElement.appendChild(mainElement);

            mainElement = doc.createElement("Playlist");
            node1 = doc.createElement("DoubleClick");
            mainElement.appendChild(node1);
            text = doc.createTextNode(Integer.toString(MainWindow.doubleClickAction));
            node1.appendChild(text);

            if(MainWindow.playAtStart) textnode="1";
                else textnode="0";
            node1 = doc.createElement("PlayAtStart");
            mainElement.appendChild(node1);
            text = doc.createTextNode(textnode);
            node1.appendChild(text);

            rootElement.appendChild(mainElement);

            mainElement = doc.createElement("Directory");
            if(MainWindow.enableSubDir) textnode="1";
                else textnode="0";
            node1 = doc.createElement("EnableSubDir");
            mainElement.appendChild(node1);
            text = doc.createTextNode(textnode);
            node1.appendChild(text);

            rootElement.appendChild(mainElement);

            mainElement = doc.createElement("Localization");
            textnode=MainWindow.Language;
            node1 = doc.createElement("Language");
            mainElement.appendChild(node1);
            text = doc.createTextNode(textnode);
            node1.appendChild(text);

            rootElement.appendChild(mainElement);

            //set up a transformer 
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // A transformer created without a stylesheet copies the DOM to the output unchanged.
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            // Replaces any existing file at pathXML with the whole new document.
            Result result = new StreamResult(new File(pathXML));
            transformer.transform(source, result);
        } catch (TransformerException ex) {
               Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes the default settings: Repeat 0, Shuffle 0, DoubleClick 1, PlayAtStart 0, EnableSubDir
     * 1 and Language "0".
     */
    private void createSettings(){
        try {
            Document doc = db.newDocument();
            Element rootElement = doc.createElement("Settings");
            doc.appendChild(rootElement);

            Element mainElement = doc.createElement("Playback");

            //Create child elements and add them to the parent
            Element node1 = doc.createElement("Repeat");
            mainElement.appendChild(node1);
            Text text = doc.createTextNode("0");
            node1.appendChild(text);

            node1 = doc.createElement("Shuffle");
            mainElement.appendChild(node1);
            text = doc.createTextNode("0");
            node1.appendChild(text);

            rootElement.appendChild(mainElement);

            mainElement = doc.createElement("Playlist");
            node1 = doc.createElement("DoubleClick");
            mainElement.appendChild(node1);
            text = doc.createTextNode("1");
            node1.appendChild(text);

            node1 = doc.createElement("PlayAtStart");
            mainElement.appendChild(node1);
            text = doc.createTextNode("0");
            node1.appendChild(text);

            rootElement.appendChild(mainElement);

            mainElement = doc.createElement("Directory");
            node1 = doc.createElement("EnableSubDir");
            mainElement.appendChild(node1);
            text = doc.createTextNode("1");
            node1.appendChild(text);

            rootElement.appendChild(mainElement);

            mainElement = doc.createElement("Localization");
            node1 = doc.createElement("Language");
            mainElement.appendChild(node1);
            text = doc.createTextNode("0");
            node1.appendChild(text);

            rootElement.appendChild(mainElement);

            //set up a transformer 
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            Result result = new StreamResult(new File(pathXML));
            transformer.transform(source, result);
        } catch (TransformerException ex) {
               // The failure is only printed and not thrown, so the reading constructor's loop
               // carries on and tries to parse pathXML again.
               System.out.print("There is a problem with the creation of the empty file settings.xml Ex: "+ex);
        }
    }
}
