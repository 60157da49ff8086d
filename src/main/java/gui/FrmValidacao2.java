/*
 * Builds the activation dialog shown while the program runs in demonstration mode: a logo on top,
 * an explanatory text, a read-only code derived from the disk identifier and an editable key field
 * in the center, and two buttons below. Ativar writes the typed key into activation.properties as
 * codAtivacao, then asks Unlock2.verificaChave for a verdict: 1 shows a confirmation and opens a
 * new SCP window after a modal FrmLogin, -1 ends the process. Continuar carries two listeners, an
 * inline one that checks the same verdict and a CtrlFrmValidacao2 controller. Components are built
 * lazily by getters that create each one on first call and return it afterwards.
 */
package gui;

import activation.Unlock2;

import chenmin.io.DiskID;

import control.CtrlFrmValidacao2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Extends FrmDialogPadrao, whose constructor receives the same SCP passed in here.
 */
public class FrmValidacao2 extends FrmDialogPadrao {

    private static final long serialVersionUID = 1L;
    private JPanel pnContainer = null;
    private JPanel pnTop = null;
    private JPanel pnBottom = null;
    private JPanel pnCenter = null;
    private JButton btAtivar = null;
    private JButton btContinuar = null;
    private JLabel lbUsuario = null;
    private JLabel lbSenha = null;
    private JLabel logo = null;
    private JTextField tfCodigoAtivacao = null;
    private JTextField tfChaveAtivacao = null;
    private JTextArea jTextArea = null;
    private JLabel jLabel = null;
    /**
     * Holds the SCP given to the constructor; the Ativar handler creates and shows its own new SCP
     * instead.
     */
    private SCP scp = null;

    /**
     * The SCP goes to the superclass first and is then stored; initialize builds the whole
     * component tree, so the dialog is complete when the constructor returns.
     * UnsupportedEncodingException comes up from the ASCII conversion in getTfCodigoAtivacao.
     */
    public FrmValidacao2(SCP scp) throws UnsupportedEncodingException {
        super(scp);
        this.scp = scp;
        initialize();
    }

    /**
     * This method initializes this
     *
     * @return void
     *
     * @throws UnsupportedEncodingException
     */
    private void initialize() throws UnsupportedEncodingException {
        // Fixed 401 by 330; pnTop asks for 60 pixels of height and pnBottom for 60, and the
        // BorderLayout gives the remaining height to pnCenter.
        setSize(401, 330);
        setContentPane(getPnContainer());
        
        // Closing from the title bar does nothing, so the dialog stays open until a button handler
        // exits the process or moves on.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/logoDigitron.png")));
        setCenterDesktop();
        setTitle("SCP - Sistema de Controle e Pesagem");
    }

    /**
     * This method initializes pnContainer
     *
     * @return javax.swing.JPanel
     *
     * @throws UnsupportedEncodingException
     */
    private JPanel getPnContainer() throws UnsupportedEncodingException {
        // Built once; the three child getters are lazy too, so repeat calls return the same
        // panels.
        if (pnContainer == null) {
            pnContainer = new JPanel();
            pnContainer.setLayout(new BorderLayout());
            pnContainer.add(getPnTop(), BorderLayout.NORTH);
            pnContainer.add(getPnBottom(), BorderLayout.SOUTH);
            pnContainer.add(getPnCenter(), BorderLayout.CENTER);
        }
        return pnContainer;
    }

    /**
     * This method initializes pnTop
     *
     * @return javax.swing.JPanel
     */
    private JPanel getPnTop() {
        // The logo label has no text, only the icon; a missing /images/logo.png makes getResource
        // return null and the ImageIcon constructor fail.
        if (pnTop == null) {
            logo = new JLabel();
            logo.setText("");
            logo.setIcon(new ImageIcon(getClass().getResource("/images/logo.png")));
            pnTop = new JPanel();
            pnTop.setLayout(new BorderLayout());
            pnTop.setPreferredSize(new Dimension(385, 60));
            pnTop.add(logo, BorderLayout.CENTER);

        }
        return pnTop;
    }

    /**
     * This method initializes pnBottom
     *
     * @return javax.swing.JPanel
     */
    private JPanel getPnBottom() {
        // One row, two equal cells: Ativar on the left, Continuar on the right. Preferred width 0
        // is fine because BorderLayout stretches the south panel to the container width; only the
        // height of 60 matters.
        if (pnBottom == null) {
            GridLayout gridLayout = new GridLayout();
            gridLayout.setRows(1);
            gridLayout.setColumns(2);
            pnBottom = new JPanel();
            pnBottom.setLayout(gridLayout);
            pnBottom.setPreferredSize(new Dimension(0, 60));
            pnBottom.add(getBtAtivar(), null);
            pnBottom.add(getBtContinuar(), null);
        }
        return pnBottom;
    }

    /**
     * This method initializes pnCenter
     *
     * @return javax.swing.JPanel
     *
     * @throws UnsupportedEncodingException
     */
    private JPanel getPnCenter() throws UnsupportedEncodingException {
        // Two-column GridBagLayout: column 0 holds the right-aligned labels Código (row 1) and
        // Ativação (row 2); column 1 holds the explanatory text (row 0, the only cell with
        // vertical weight, so it takes the extra height), the read-only code field (row 1), the
        // key field (row 2) and a blank spacer label (row 3). Cells with weightx 1.0 make column 1
        // take the extra width.
        if (pnCenter == null) {
            GridBagConstraints gbcJLabel = new GridBagConstraints();
            gbcJLabel.gridx = 1;
            gbcJLabel.gridy = 3;
            jLabel = new JLabel();
            jLabel.setText("   ");
            GridBagConstraints gbcJTextArea = new GridBagConstraints();
            gbcJTextArea.fill = GridBagConstraints.BOTH;
            gbcJTextArea.gridy = 0;
            gbcJTextArea.weightx = 1.0;
            gbcJTextArea.weighty = 1.0;
            gbcJTextArea.gridx = 1;
            GridBagConstraints gbcEmpty = new GridBagConstraints();
            gbcEmpty.gridx = 1;
            gbcEmpty.gridy = 0;
            GridBagConstraints gbcChaveAtivacao = new GridBagConstraints();
            gbcChaveAtivacao.fill = GridBagConstraints.BOTH;
            gbcChaveAtivacao.gridy = 2;
            gbcChaveAtivacao.weightx = 1.0;
            gbcChaveAtivacao.gridx = 1;
            GridBagConstraints gbcCodigoAtivacao = new GridBagConstraints();
            gbcCodigoAtivacao.fill = GridBagConstraints.BOTH;
            gbcCodigoAtivacao.gridy = 1;
            gbcCodigoAtivacao.weightx = 1.0;
            gbcCodigoAtivacao.gridx = 1;
            GridBagConstraints gbcLbSenha = new GridBagConstraints();
            gbcLbSenha.gridx = 0;
            gbcLbSenha.fill = GridBagConstraints.BOTH;
            gbcLbSenha.insets = new Insets(0, 5, 0, 3);
            gbcLbSenha.gridy = 2;
            lbSenha = new JLabel();
            lbSenha.setText("Ativação:");
            lbSenha.setHorizontalAlignment(SwingConstants.RIGHT);
            lbSenha.setFont(new Font("Dialog", Font.BOLD, 18));
            GridBagConstraints gbcSpacing = new GridBagConstraints();
            gbcSpacing.gridx = 0;
            gbcSpacing.fill = GridBagConstraints.BOTH;
            gbcSpacing.insets = new Insets(5, 5, 5, 5);
            gbcSpacing.gridy = 1;
            GridBagConstraints gbcLbUsuario = new GridBagConstraints();
            gbcLbUsuario.gridx = 0;
            gbcLbUsuario.fill = GridBagConstraints.BOTH;
            gbcLbUsuario.insets = new Insets(0, 5, 0, 3);
            gbcLbUsuario.gridy = 1;
            lbUsuario = new JLabel();
            lbUsuario.setText("Código:");
            lbUsuario.setHorizontalAlignment(SwingConstants.RIGHT);
            lbUsuario.setHorizontalTextPosition(SwingConstants.TRAILING);
            lbUsuario.setFont(new Font("Dialog", Font.BOLD, 18));
            pnCenter = new JPanel();
            pnCenter.setLayout(new GridBagLayout());
            // Same grey as the text area background in getJTextArea, so the message blends into
            // the panel like a label.
            pnCenter.setBackground(new Color(238, 238, 238));
            pnCenter.add(lbUsuario, gbcLbUsuario);
            pnCenter.add(lbSenha, gbcLbSenha);
            pnCenter.add(getTfCodigoAtivacao(), gbcCodigoAtivacao);
            pnCenter.add(getTfChaveAtivacao(), gbcChaveAtivacao);
            pnCenter.add(getJTextArea(), gbcJTextArea);
            pnCenter.add(jLabel, gbcJLabel);
        }
        return pnCenter;
    }

    /**
     * This method initializes btAtivar
     *
     * @return javax.swing.JButton
     */
    public JButton getBtAtivar() {
        if (btAtivar == null) {
            btAtivar = new JButton();
            btAtivar.setText("Ativar");
            btAtivar.setIcon(new ImageIcon(getClass().getResource("/images/btSalvar.png")));
            // The component name is btEntrar, not btAtivar; any lookup by name must use this
            // string.
            btAtivar.setName("btEntrar");
            btAtivar.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The key is taken exactly as typed, without trimming or validation.
                    String codAtivacao = tfChaveAtivacao.getText();
                    java.util.Properties properties = new java.util.Properties();
                    // Existing properties are loaded first so every other key in
                    // activation.properties survives the rewrite below; only codAtivacao is
                    // replaced or added. If the file cannot be read, a warning is shown and the
                    // process exits with status 0, so nothing is written.
                    try {
                        java.io.FileInputStream in = new java.io.FileInputStream("activation.properties");
                        properties.load(in);
                        in.close();
                        properties.setProperty("codAtivacao", codAtivacao);
                    } catch (Exception e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, "Erro na leitura do arquivo de propriedades: " + e1, "Aviso", javax.swing.JOptionPane.WARNING_MESSAGE);
                        System.exit(0);
                    }
                    // The relative path is resolved against the JVM working directory, the same
                    // file read above.
                    File file = new java.io.File("activation.properties");
                    FileOutputStream fos = null;
                    // store rewrites the whole file with the given header comment; a write failure
                    // is only printed, and the verdict checks below still run.
                    try {
                        fos = new java.io.FileOutputStream(file);
                        properties.store(fos, "CONFIGURACOES SISTEMA GRAVITY");
                        fos.close();
                    } catch (java.io.IOException ex) {
                        System.out.println(ex.getMessage());
                        ex.printStackTrace();
                    }
                    // Each branch calls verificaChave on its own. On 1 a confirmation is shown,
                    // then a fresh SCP is prepared and the login dialog is opened before the main
                    // window.
                    if (Unlock2.verificaChave() == 1) {
                        String mensagem = "Chave de ativa\u00e7\u00e3o correta!";
                        javax.swing.JOptionPane.showMessageDialog(null, mensagem, "Acme Pesagem Ltda", javax.swing.JOptionPane.WARNING_MESSAGE);
                        SCP scp = new SCP();
                        scp.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                        FrmLogin frmLogon = new FrmLogin(scp);
                        // setModal(true) makes setVisible block, so scp.initialize and showing the
                        // main window happen only after the login dialog closes.
                        frmLogon.setModal(true);
                        frmLogon.setVisible(true);
                        scp.initialize();
                        scp.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                        scp.setVisible(true);
                    }
                    // -1 ends the process with status 1; any other value leaves this dialog open
                    // with nothing further done.
                    if (Unlock2.verificaChave() == -1) {
                        String mensagem = "Chave de ativa\u00e7\u00e3o incorreta.\n";
                        javax.swing.JOptionPane.showMessageDialog(null, mensagem, "Acme Pesagem Ltda", javax.swing.JOptionPane.WARNING_MESSAGE);
                        System.exit(1);
                    }
                }
            });
        }
        return btAtivar;
    }

    /**
     * This method initializes btContinuar
     *
     * @return javax.swing.JButton
     */
    public JButton getBtContinuar() {
        if (btContinuar == null) {
            btContinuar = new JButton();
            btContinuar.setText("Continuar ");
            btContinuar.setIcon(new ImageIcon(getClass().getResource("/images/btProsseguir.png")));
            btContinuar.setName("btContinuar");
            btContinuar.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // On a verdict of 1 the 50-weighing limit notice is shown and the process
                    // exits with status 1; otherwise this listener does nothing and the click is
                    // left to the controller added below.
                    if (Unlock2.verificaChave() == 1) {
                        javax.swing.JOptionPane.showMessageDialog(new JFrame(), "<html><font color=red> O Sistema atingiu seu limite de 50 pesagens. Adquira a ativa\u00e7\u00e3o para continuar utilizando.</font>", "Informa\u00e7\u00e3o", javax.swing.JOptionPane.INFORMATION_MESSAGE);
                        System.exit(1);
                    }
                }
            });
            // A second listener on the same button, built with this dialog; both it and the inline
            // listener above receive every click.
            btContinuar.addActionListener(new CtrlFrmValidacao2(this));
        }
        return btContinuar;
    }

    /**
     * This method initializes tfCodigoAtivacao
     *
     * @return javax.swing.JTextField
     *
     * @throws UnsupportedEncodingException
     */
    private JTextField getTfCodigoAtivacao() throws UnsupportedEncodingException {
        if (tfCodigoAtivacao == null) {
            tfCodigoAtivacao = new JTextField();
            // Read-only: the user only reads this value out, never edits it.
            tfCodigoAtivacao.setEditable(false);
            tfCodigoAtivacao.setHorizontalAlignment(JTextField.CENTER);
            tfCodigoAtivacao.setFont(new Font("Verdana", Font.BOLD, 12));
            // Activation code derived from the sum of the disk serial's bytes
            int serial = 0;
            // getBytes with the ASCII charset replaces any non-ASCII character with '?', so every
            // byte lies between 0 and 127 and the sum cannot go negative; naming the charset is
            // why this method declares UnsupportedEncodingException.
            byte[] bytes = DiskID.DiskID().getBytes("ASCII");
            for (int i = 0; i < bytes.length; i++) {
                serial = serial + bytes[i];
            }
            // The cast applies to the pow result before the multiplication. Example: bytes summing
            // to 300 give 300 squared = 90000, times 15973 = 1437570000, which is the text shown.
            long result = (long) Math.pow(serial, 2.0) * 15973L;
            tfCodigoAtivacao.setText(Long.toString(result));
        }
        return tfCodigoAtivacao;
    }

    /**
     * This method initializes tfChaveAtivacao
     *
     * @return javax.swing.JTextField
     */
    private JTextField getTfChaveAtivacao() {
        if (tfChaveAtivacao == null) {
            tfChaveAtivacao = new JTextField();
            // Starts as "0"; Ativar stores whatever this field holds when clicked.
            tfChaveAtivacao.setText("0");
        }
        return tfChaveAtivacao;
    }

    /**
     * This method initializes jTextArea
     *
     * @return javax.swing.JTextArea
     */
    private JTextArea getJTextArea() {
        if (jTextArea == null) {
            jTextArea = new JTextArea();
            // Read-only and painted in the panel's grey so it reads as a label; the embedded
            // newlines lay out the message lines.
            jTextArea.setText("\nO sistema está na versão demonstração,\npara ativá-lo, adquira a chave, informando\no código abaixo pelo telefone:\n\n        (00) 5555-0100");
            jTextArea.setFont(new Font("Verdana", Font.PLAIN, 11));
            jTextArea.setBackground(new Color(238, 238, 238));
            jTextArea.setEditable(false);
        }
        return jTextArea;
    }
}
