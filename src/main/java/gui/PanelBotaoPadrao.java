/*
 * Supplies a shared toolbar of record-editing and navigation buttons in one row: new, save,
 * delete, cancel, edit, first, previous, next, last and exit, plus a search button that is built
 * on demand but not laid out here. Each button is created lazily by its getter with the same
 * etched border, text under the icon, the font from Constantes, a keyboard mnemonic, a component
 * name and an icon from /images. A form plugs in its behavior with setControl, which attaches one
 * ActionListener to all eleven buttons, so that listener has to tell them apart by event source or
 * component name.
 */
package gui;

import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PanelBotaoPadrao extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Each button field stays null until its getter first runs; after that the getter returns the
     * same instance.
     */
    private JButton btNovo = null;
    private JButton btSalvar = null;
    private JButton btExcluir = null;
    private JButton btCancelar = null;
    private JButton btEditar = null;
    private JButton btPrimeiro = null;
    private JButton btAnterior = null;
    private JButton btProximo = null;
    private JButton btUltimo = null;
    private JButton btPesquisar = null;
    private JButton btSair = null;

    /**
     * This is the default constructor
     */
    public PanelBotaoPadrao() {
        // initialize runs here, so the buttons are already on the panel when a caller receives it.
        initialize();
    }

    /**
     * This method initializes this
     *
     * @return void
     */
    private void initialize() {
        // With rows set to a non-zero value GridLayout ignores the column count and derives it
        // from the number of components, so the ten buttons added below get ten equal cells.
        GridLayout gridLayout = new GridLayout();
        gridLayout.setRows(1);
        gridLayout.setColumns(11);

        this.setLayout(gridLayout);
        // The add order is the left-to-right order on screen.
        this.add(getBtNovo(), null);
        this.add(getBtSalvar(), null);
        this.add(getBtExcluir(), null);
        this.add(getBtCancelar(), null);
        this.add(getBtEditar(), null);
        this.add(getBtPrimeiro(), null);
        this.add(getBtAnterior(), null);
        this.add(getBtProximo(), null);
        this.add(getBtUltimo(), null);
        // btPesquisar is not added to the panel here, yet setControl still creates and wires it.
        this.add(getBtSair(), null);
    }

    /**
     * This method initializes btNovo
     *
     * @return javax.swing.JButton
     */
    public JButton getBtNovo() {
        // Every getter below repeats this pattern: vertical BOTTOM with horizontal CENTER puts the
        // label centered under the icon, focus painting is off, and the component name matches the
        // field name. A missing image makes getResource return null and the ImageIcon constructor
        // fail, so the button is never created.
        if (btNovo == null) {
            btNovo = new JButton();
            btNovo.setBorder(BorderFactory.createEtchedBorder());
            btNovo.setText("Novo");
            btNovo.setVerticalTextPosition(JButton.BOTTOM);
            btNovo.setHorizontalTextPosition(JButton.CENTER);
            btNovo.setFont(Constantes.getFontePadrao());
            btNovo.setFocusPainted(false);
            // Mnemonic letters across the panel (N, S, X, C, E, O, A, P, M, Q, R) are all
            // distinct, so each Alt shortcut reaches exactly one button.
            btNovo.setMnemonic(KeyEvent.VK_N);
            btNovo.setName("btNovo");
            btNovo.setToolTipText("Novo");
            btNovo.setIcon(new ImageIcon(getClass().getResource("/images/btNovo.png")));
        }
        return btNovo;
    }

    /**
     * This method initializes btSalvar
     *
     * @return javax.swing.JButton
     */
    public JButton getBtSalvar() {
        if (btSalvar == null) {
            btSalvar = new JButton();
            btSalvar.setBorder(BorderFactory.createEtchedBorder());
            btSalvar.setText("Salvar");
            btSalvar.setVerticalTextPosition(JButton.BOTTOM);
            btSalvar.setHorizontalTextPosition(JButton.CENTER);
            btSalvar.setFont(Constantes.getFontePadrao());
            btSalvar.setFocusPainted(false);
            btSalvar.setMnemonic(KeyEvent.VK_S);
            btSalvar.setName("btSalvar");
            btSalvar.setToolTipText("Salvar");
            btSalvar.setIcon(new ImageIcon(getClass().getResource("/images/btSalvar.png")));
        }
        return btSalvar;
    }

    /**
     * This method initializes btExcluir
     *
     * @return javax.swing.JButton
     */
    public JButton getBtExcluir() {
        if (btExcluir == null) {
            btExcluir = new JButton();
            btExcluir.setBorder(BorderFactory.createEtchedBorder());
            btExcluir.setText("Excluir");
            btExcluir.setVerticalTextPosition(JButton.BOTTOM);
            btExcluir.setHorizontalTextPosition(JButton.CENTER);
            btExcluir.setFont(Constantes.getFontePadrao());
            btExcluir.setFocusPainted(false);
            btExcluir.setMnemonic(KeyEvent.VK_X);
            btExcluir.setName("btExcluir");
            btExcluir.setToolTipText("Excluir");
            btExcluir.setIcon(new ImageIcon(getClass().getResource("/images/btExcluir.png")));
        }
        return btExcluir;
    }

    /**
     * This method initializes btCancelar
     *
     * @return javax.swing.JButton
     */
    public JButton getBtCancelar() {
        if (btCancelar == null) {
            btCancelar = new JButton();
            btCancelar.setBorder(BorderFactory.createEtchedBorder());
            btCancelar.setText("Cancelar");
            btCancelar.setVerticalTextPosition(JButton.BOTTOM);
            btCancelar.setHorizontalTextPosition(JButton.CENTER);
            btCancelar.setFont(Constantes.getFontePadrao());
            btCancelar.setFocusPainted(false);
            btCancelar.setMnemonic(KeyEvent.VK_C);
            btCancelar.setName("btCancelar");
            btCancelar.setToolTipText("Cancelar");
            btCancelar.setIcon(new ImageIcon(getClass().getResource("/images/btCancelar.png")));
        }
        return btCancelar;
    }

    /**
     * This method initializes btEditar
     *
     * @return javax.swing.JButton
     */
    public JButton getBtEditar() {
        if (btEditar == null) {
            btEditar = new JButton();
            btEditar.setBorder(BorderFactory.createEtchedBorder());
            btEditar.setText("Editar");
            btEditar.setVerticalTextPosition(JButton.BOTTOM);
            btEditar.setHorizontalTextPosition(JButton.CENTER);
            btEditar.setFont(Constantes.getFontePadrao());
            btEditar.setFocusPainted(false);
            btEditar.setMnemonic(KeyEvent.VK_E);
            btEditar.setName("btEditar");
            btEditar.setToolTipText("Editar");
            btEditar.setIcon(new ImageIcon(getClass().getResource("/images/btEditar.png")));
        }
        return btEditar;
    }

    /**
     * This method initializes btPrimeiro
     *
     * @return javax.swing.JButton
     */
    public JButton getBtPrimeiro() {
        if (btPrimeiro == null) {
            btPrimeiro = new JButton();
            btPrimeiro.setBorder(BorderFactory.createEtchedBorder());
            btPrimeiro.setText("Primeiro");
            btPrimeiro.setVerticalTextPosition(JButton.BOTTOM);
            btPrimeiro.setHorizontalTextPosition(JButton.CENTER);
            btPrimeiro.setFont(Constantes.getFontePadrao());
            btPrimeiro.setFocusPainted(false);
            btPrimeiro.setMnemonic(KeyEvent.VK_O);
            btPrimeiro.setName("btPrimeiro");
            btPrimeiro.setToolTipText("Primeiro");
            btPrimeiro.setIcon(new ImageIcon(getClass().getResource("/images/btPrimeiro.png")));
        }
        return btPrimeiro;
    }

    /**
     * This method initializes btAnterior
     *
     * @return javax.swing.JButton
     */
    public JButton getBtAnterior() {
        if (btAnterior == null) {
            btAnterior = new JButton();
            btAnterior.setBorder(BorderFactory.createEtchedBorder());
            btAnterior.setText("Anterior");
            btAnterior.setVerticalTextPosition(JButton.BOTTOM);
            btAnterior.setHorizontalTextPosition(JButton.CENTER);
            btAnterior.setFont(Constantes.getFontePadrao());
            btAnterior.setFocusPainted(false);
            btAnterior.setMnemonic(KeyEvent.VK_A);
            btAnterior.setName("btAnterior");
            btAnterior.setToolTipText("Anterior");
            btAnterior.setIcon(new ImageIcon(getClass().getResource("/images/btAnterior.png")));
        }
        return btAnterior;
    }

    /**
     * This method initializes btProximo
     *
     * @return javax.swing.JButton
     */
    public JButton getBtProximo() {
        if (btProximo == null) {
            btProximo = new JButton();
            btProximo.setBorder(BorderFactory.createEtchedBorder());
            btProximo.setText("Próximo");
            btProximo.setVerticalTextPosition(JButton.BOTTOM);
            btProximo.setHorizontalTextPosition(JButton.CENTER);
            btProximo.setFont(Constantes.getFontePadrao());
            btProximo.setFocusPainted(false);
            btProximo.setMnemonic(KeyEvent.VK_P);
            btProximo.setName("btProximo");
            btProximo.setToolTipText("Proximo");
            btProximo.setIcon(new ImageIcon(getClass().getResource("/images/btProximo.png")));
        }
        return btProximo;
    }

    /**
     * This method initializes btUltimo
     *
     * @return javax.swing.JButton
     */
    public JButton getBtUltimo() {
        if (btUltimo == null) {
            btUltimo = new JButton();
            btUltimo.setBorder(BorderFactory.createEtchedBorder());
            btUltimo.setText("Último");
            btUltimo.setVerticalTextPosition(JButton.BOTTOM);
            btUltimo.setHorizontalTextPosition(JButton.CENTER);
            btUltimo.setFont(Constantes.getFontePadrao());
            btUltimo.setFocusPainted(false);
            btUltimo.setMnemonic(KeyEvent.VK_M);
            btUltimo.setName("btUltimo");
            btUltimo.setToolTipText("Último");
            btUltimo.setIcon(new ImageIcon(getClass().getResource("/images/btUltimo.png")));
        }
        return btUltimo;
    }

    /**
     * This method initializes btPesquisar
     *
     * @return javax.swing.JButton
     */
    public JButton getBtPesquisar() {
        // Created only when first requested; setControl is the one shown caller, which means it
        // exists after setControl even though it never appears on the panel.
        if (btPesquisar == null) {
            btPesquisar = new JButton();
            btPesquisar.setBorder(BorderFactory.createEtchedBorder());
            btPesquisar.setText("Pesquisar");
            btPesquisar.setVerticalTextPosition(JButton.BOTTOM);
            btPesquisar.setHorizontalTextPosition(JButton.CENTER);
            btPesquisar.setFont(Constantes.getFontePadrao());
            btPesquisar.setFocusPainted(false);
            btPesquisar.setMnemonic(KeyEvent.VK_Q);
            btPesquisar.setName("btPesquisar");
            btPesquisar.setToolTipText("Pesquisar");
            btPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/btPesquisar.png")));
        }
        return btPesquisar;
    }

    /**
     * This method initializes btSair
     *
     * @return javax.swing.JButton
     */
    public JButton getBtSair() {
        if (btSair == null) {
            btSair = new JButton();
            btSair.setBorder(BorderFactory.createEtchedBorder());
            btSair.setText("Sair");
            btSair.setVerticalTextPosition(JButton.BOTTOM);
            btSair.setHorizontalTextPosition(JButton.CENTER);
            btSair.setFont(Constantes.getFontePadrao());
            btSair.setFocusPainted(false);
            btSair.setMnemonic(KeyEvent.VK_R);
            btSair.setName("btSair");
            btSair.setToolTipText("Sair");
            btSair.setIcon(new ImageIcon(getClass().getResource("/images/btSair.png")));
        }
        return btSair;
    }

    /**
     * Registers the same listener on all eleven buttons, calling each getter so any button not yet
     * built is created first. Each call adds another registration, so calling this twice with the
     * same listener makes it fire twice per click; passing several controllers makes every one of
     * them receive every button's events.
     */
    public void setControl(ActionListener control) {
        this.getBtNovo().addActionListener(control);
        this.getBtSalvar().addActionListener(control);
        this.getBtExcluir().addActionListener(control);
        this.getBtCancelar().addActionListener(control);
        this.getBtEditar().addActionListener(control);
        this.getBtPrimeiro().addActionListener(control);
        this.getBtAnterior().addActionListener(control);
        this.getBtProximo().addActionListener(control);
        this.getBtUltimo().addActionListener(control);
        this.getBtPesquisar().addActionListener(control);
        this.getBtSair().addActionListener(control);

    }
}
