/*
 * Shows a fixed-size About dialog holding one bold label that joins the program's name to its
 * icon. The constructor builds the parts and then centres the dialog on its parent. Closing only
 * hides it, so the same instance can be shown again.
 */
package valrelio;

/**
 * About dialog: the program's name beside its icon. MainWindow builds it once and shows it again
 * on every Info > About.
 */
public class AboutWindow extends javax.swing.JDialog {

    public AboutWindow(java.awt.Frame parent) {
        super(parent);
        initComponents();
        // Runs after initComponents because pack there sets the size that centring on the parent
        // uses.
        setLocationRelativeTo(parent);
    }

    private void initComponents() {

        jLabelName = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("About valreLio");
        setResizable(false);

        jLabelName.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18)); // NOI18N
        jLabelName.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/valreLio_32x32.png"))); // NOI18N
        jLabelName.setText("valreLio");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Gaps of 40 pixels at each side and 30 above and below frame the label. pack then takes
        // that preferred size, and the dialog cannot be resized away from it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(jLabelName)
                .addGap(40, 40, 40))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(jLabelName)
                .addGap(30, 30, 30))
        );

        pack();
    }

    private javax.swing.JLabel jLabelName;
}
