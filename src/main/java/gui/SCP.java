/*
 * Builds and runs the main application window: a frame with a menu bar, a top tool bar of large
 * icon buttons, a bottom status bar and a desktop pane in the center. Each widget is created
 * lazily by its own getter and cached in a field, so initialize pulls the whole tree in through
 * getMainMenu and getMainContainer. main sets the look and feel, starts a Derby network server,
 * and then either shows a modal login before initialize or shows a validation form instead. Most
 * widgets pass clicks to their own CtrlSCP instance, while three report items and the Etiquetas
 * button handle clicks inline. The logged-in user is kept in a static field, and setaPermissoes
 * reads it to disable widgets.
 */
package gui;

import Utils.DecoratedDesktopPane;

import activation.Unlock;

import control.CtrlSCP;

import beltania.FrmReimprime;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;

import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import model.pojo.NivelAcesso;
import model.pojo.Usuario;

import net.sf.jasperreports.engine.JRException;

import org.apache.derby.drda.NetworkServerControl;

import reports.ReportFactory;

import standard.StandardDBProperties;

/**
 * Main frame. Its widgets do not exist until initialize (or a getter) runs, so public methods that
 * touch widget fields depend on that order.
 */
public class SCP extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel mainContainer = null;
	private JToolBar tbBarraSuperior = null;
	private JToolBar tbStatusInferior = null;
	private JButton btPesagem = null;
	private JButton btConfiguracoes = null;
	private JButton btUsuarios = null;
	private JButton btClientes = null;
	private JButton btSair = null;
	private JButton btProdutos = null;
	private DecoratedDesktopPane jDesktopPane = null;
	/**
	 * Used as the maximum size of the tool bar buttons. The tool bar lays buttons out with
	 * BoxLayout, which honours maximum sizes, so this caps each button at 100x90 instead of
	 * letting it stretch to fill the bar.
	 */
	private int  BUTTON_WIDTH  = 100;
	private int  BUTTON_HEIGHT   = 90;
	private JMenuBar mainMenu = null;
	private JMenu mnCadastro = null;
	private JMenu mnFerramentas = null;
	private JMenu mnAjuda = null;
	private JMenuItem miCidades = null;
	private JMenuItem miClientes = null;
	private JMenuItem miEmpresa = null;
	private JMenuItem miProdutos = null;
	private JMenuItem miCadNiveisAcesso = null;
	private JMenuItem miCadUsuarios = null;
	private JMenuItem miSobre = null;
	/**
	 * Static, so every SCP instance and every caller of getUsuario see the same user.
	 * setaPermissoes reads it, so it must be set before initialize runs.
	 */
	private static Usuario usuario = null;
	private JMenu mnRelatorios = null;
	private JMenuItem miBalancas = null;
	private JMenuItem miRelatorioClientes = null;
	private JMenuItem miRelatorioProdutos = null;
	private JMenuItem miRelatorioFornecedores = null;
	private JMenuItem miMovimentacao = null;
	/**
	 * Built inside getTbStatusInferior rather than by a getter of its own, so it stays null until
	 * the status bar is created.
	 */
	private JLabel lbVersao = null;
	/**
	 * Empty filler for the status bar; see getJPanel for how it pushes the version label to the
	 * right.
	 */
	private JPanel jPanel = null;
	private JMenuItem miRelatorioPesagem = null;
	private JButton btEtiquetas = null;
	private JMenuItem miBackup = null;
	private JMenuItem miRelatorioLote = null;
	
	
	/**
	 * Adds the buttons in display order from left to right. The separator splits Sair from the
	 * working buttons. Each getter is called only once here because the bar itself is cached.
	 */
	private JToolBar getTbBarraSuperior() {
		if(tbBarraSuperior == null) {
			tbBarraSuperior = new JToolBar();
			// The width of 142 is only a preferred value. BorderLayout.NORTH stretches the bar to
			// the frame width, so only the height of 75 takes effect.
			tbBarraSuperior.setPreferredSize(new Dimension(142, 75));
			tbBarraSuperior.setFloatable(false);
			tbBarraSuperior.setOrientation(JToolBar.HORIZONTAL);
			tbBarraSuperior.add(getbtClientes());
			tbBarraSuperior.add(getbtProdutos());
			tbBarraSuperior.add(getBtPesagem());
			tbBarraSuperior.add(getBtEtiquetas());
			tbBarraSuperior.add(getBtUsuarios());
			tbBarraSuperior.add(getbtConfiguracoes());
			tbBarraSuperior.add(new JToolBar.Separator());
			tbBarraSuperior.add(getbtSair());
		}
		return tbBarraSuperior;
	}
	
	private JToolBar getTbStatusInferior() {
		if(tbStatusInferior == null) {
			lbVersao = new JLabel();
			// The trailing spaces leave a gap between the text and the right edge of the bar.
			lbVersao.setText("  Versão 1.0.10        ");
			lbVersao.setFont(new Font("Tahoma", Font.BOLD, 11));
			tbStatusInferior = new JToolBar();
			tbStatusInferior.setPreferredSize(new Dimension(142, 20));
			tbStatusInferior.setFloatable(false);
			tbStatusInferior.setOrientation(JToolBar.HORIZONTAL);
			// The filler panel goes first so that it takes the spare width and the version label
			// ends up at the far right.
			tbStatusInferior.add(getJPanel());
			tbStatusInferior.add(lbVersao);
		}
		return tbStatusInferior;
	}
	
	
	/**
	 * Same pattern as the other tool bar buttons: icon above bold text, preferred size 100x80,
	 * capped at 100x90. The setSize call has no lasting effect once the tool bar's layout sizes
	 * the button.
	 */
	private JButton getBtPesagem() {
		if(btPesagem == null) {
			btPesagem = new JButton();
			btPesagem.setFocusPainted(false);
			btPesagem.setPreferredSize(new Dimension(100, 80));
			btPesagem.setIcon(new ImageIcon(getClass().getResource("/images/btNovaPesagem.png")));
			btPesagem.setVerticalTextPosition(SwingConstants.BOTTOM);
			btPesagem.setHorizontalTextPosition(SwingConstants.CENTER);
			btPesagem.setFont(Constantes.getFonteNegrito());
			btPesagem.setText("Pesagem");
			// The component name differs from the field name. Anything that tells sources apart by
			// getName sees "btEntrada" here, not "btPesagem".
			btPesagem.setName("btEntrada");
			btPesagem.setMnemonic('P');
			btPesagem.setSize(new Dimension(99, 89));
			btPesagem.setMaximumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			// A new CtrlSCP built on this frame is registered for each component, so the click
			// behaviour lives in that controller, not here.
			btPesagem.addActionListener(new CtrlSCP(this));
		}
		return btPesagem;
	}
	
	private JButton getbtConfiguracoes() {
		if(btConfiguracoes == null) {
			btConfiguracoes = new JButton();
			btConfiguracoes.setFocusPainted(false);
			btConfiguracoes.setPreferredSize(new Dimension(100, 80));
			btConfiguracoes.setFont(Constantes.getFonteNegrito());
			btConfiguracoes.setVerticalTextPosition(SwingConstants.BOTTOM);
			btConfiguracoes.setHorizontalTextPosition(SwingConstants.CENTER);
			btConfiguracoes.setIcon(new ImageIcon(getClass().getResource("/images/btConfiguracoes.png")));
			btConfiguracoes.setText("Configurações");
			btConfiguracoes.setName("btConfiguracoes");
			btConfiguracoes.setMnemonic('C');
			btConfiguracoes.setSize(new Dimension(99, 89));
			btConfiguracoes.setMaximumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			// Buttons are visible by default, so this line does not change the initial state.
			btConfiguracoes.setVisible(true);
			btConfiguracoes.addActionListener(new CtrlSCP(this));
		}
		return btConfiguracoes;
	}
	
	private JButton getBtUsuarios() {
		if(btUsuarios == null) {
			btUsuarios = new JButton();
			btUsuarios.setFocusPainted(false);
			btUsuarios.setPreferredSize(new Dimension(100, 80));
			btUsuarios.setVerticalTextPosition(SwingConstants.BOTTOM);
			btUsuarios.setHorizontalTextPosition(SwingConstants.CENTER);
			btUsuarios.setIcon(new ImageIcon(getClass().getResource("/images/btUsuarios.png")));
			btUsuarios.setFont(Constantes.getFonteNegrito());
			btUsuarios.setText("Usuários");
			btUsuarios.setName("btUsuarios");
			btUsuarios.setMnemonic('U');
			btUsuarios.setSize(new Dimension(99, 89));
			btUsuarios.setMaximumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			btUsuarios.addActionListener(new CtrlSCP(this));
		}
		return btUsuarios;
	}
	
	private JButton getbtClientes() {
		if(btClientes == null) {
			btClientes = new JButton();
			btClientes.setFocusPainted(false);
			btClientes.setPreferredSize(new Dimension(100, 80));
			btClientes.setHorizontalTextPosition(SwingConstants.CENTER);
			btClientes.setVerticalTextPosition(SwingConstants.BOTTOM);
			btClientes.setIcon(new ImageIcon(getClass().getResource("/images/btClientes.png")));
			btClientes.setFont(Constantes.getFonteNegrito());
			btClientes.setText("Clientes");
			btClientes.setName("btClientes");
			// Alt+L is used because Alt+C already belongs to Configurações.
			btClientes.setMnemonic('L');
			btClientes.setSize(new Dimension(99, 89));
			// Replaces the default model after setMnemonic has already been called. The mnemonic
			// is stored in the button model, so any change to this order should check that Alt+L
			// still works.
			btClientes.setModel(new DefaultButtonModel());
			btClientes.setMaximumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			btClientes.addActionListener(new CtrlSCP(this));
		}
		return btClientes;
	}
	
	private JButton getbtSair() {
		if(btSair == null) {
			btSair = new JButton();
			btSair.setFocusPainted(false);
			btSair.setPreferredSize(new Dimension(100, 80));
			btSair.setFont(Constantes.getFonteNegrito());
			btSair.setVerticalTextPosition(SwingConstants.BOTTOM);
			btSair.setHorizontalTextPosition(SwingConstants.CENTER);
			btSair.setIcon(new ImageIcon(getClass().getResource("/images/btExit.png")));
			btSair.setText("Sair");
			btSair.setName("btSair");
			// Alt+R is chosen because Alt+S is not used. The Relatórios menu also uses R as its
			// mnemonic.
			btSair.setMnemonic('R');
			btSair.setSize(new Dimension(99, 89));
			btSair.setMaximumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			btSair.addActionListener(new CtrlSCP(this));
		}
		return btSair;
	}
	
	private JButton getbtProdutos() {
		if(btProdutos == null) {
			btProdutos = new JButton();
			btProdutos.setFocusPainted(false);
			btProdutos.setPreferredSize(new Dimension(100, 80));
			btProdutos.setIcon(new ImageIcon(getClass().getResource("/images/btProdutos.png")));
			btProdutos.setVerticalTextPosition(SwingConstants.BOTTOM);
			btProdutos.setFont(Constantes.getFonteNegrito());
			btProdutos.setHorizontalTextPosition(SwingConstants.CENTER);
			btProdutos.setText("Produtos");
			btProdutos.setName("btProdutos");
			// Alt+D is used because Alt+P is taken by Pesagem.
			btProdutos.setMnemonic('D');
			btProdutos.setSize(new Dimension(99, 89));
			btProdutos.setMaximumSize(new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT));
			btProdutos.addActionListener(new CtrlSCP(this));
		}
		return btProdutos;
	}
	
	private JDesktopPane getJDesktopPane() {
		if(jDesktopPane == null) {
			// The background image path is a classpath resource that DecoratedDesktopPane loads.
			// Internal frames are placed on this pane, in the center of the main container.
			jDesktopPane = new DecoratedDesktopPane("/images/fundoGravity.png");
			jDesktopPane.setBackground(Color.LIGHT_GRAY);
		}
		return jDesktopPane;
	}
	
	private JMenuBar getMainMenu() {
		if(mainMenu == null) {
			mainMenu = new JMenuBar();
			// The width of 0 does not matter because the root pane stretches the menu bar to the
			// frame width. Only the height of 20 is fixed.
			mainMenu.setPreferredSize(new Dimension(0, 20));
			// Non-opaque, so the menu bar does not paint its own background.
			mainMenu.setOpaque(false);
			mainMenu.add(getMnCadastro());
			mainMenu.add(getMnRelatorios());
			mainMenu.add(getMnFerramentas());
			mainMenu.add(getMnAjuda());
		}
		return mainMenu;
	}
	
	private JMenu getMnCadastro() {
		if(mnCadastro == null) {
			mnCadastro = new JMenu();
			mnCadastro.setText("Cadastro");
			// The mnemonic is the letter A of "Cadastro" rather than C, since Alt+C is taken by
			// the Configurações button.
			mnCadastro.setMnemonic(KeyEvent.VK_A);
			mnCadastro.add(getMiBalancas());
			mnCadastro.add(getMiCidades());
			mnCadastro.add(getMiClientes());
			mnCadastro.add(getMiEmpresa());
			mnCadastro.add(getMiProdutos());
		}
		return mnCadastro;
	}
	
	private JMenu getMnRelatorios() {
		if(mnRelatorios == null) {
			mnRelatorios = new JMenu();
			mnRelatorios.setText("Relatórios");
			mnRelatorios.setMnemonic(KeyEvent.VK_R);
			mnRelatorios.add(getMiRelatorioClientes());
			mnRelatorios.add(getMiRelatorioFornecedores());
			mnRelatorios.add(getMiRelatorioProdutos());
			mnRelatorios.add(getMiRelatorioPesagem());
			mnRelatorios.add(getMiRelatorioLote());
		}
		return mnRelatorios;
	}
	
	private JMenu getMnFerramentas() {
		if(mnFerramentas == null) {
			mnFerramentas = new JMenu();
			mnFerramentas.setText("Ferramentas");
			mnFerramentas.setMnemonic(KeyEvent.VK_F);
			mnFerramentas.add(getMiCadNiveisAcesso());
			mnFerramentas.add(getMiCadUsuarios());
			mnFerramentas.add(getMiBackup());
		}
		return mnFerramentas;
	}
	
	private JMenu getMnAjuda() {
		if(mnAjuda == null) {
			mnAjuda = new JMenu();
			mnAjuda.setText("Ajuda");
			// The mnemonic is D because A is already used by Cadastro.
			mnAjuda.setMnemonic(KeyEvent.VK_D);
			mnAjuda.add(getMiSobre());
		}
		return mnAjuda;
	}
	
	private JMenuItem getMiCidades() {
		if(miCidades == null) {
			miCidades = new JMenuItem();
			miCidades.setText("Cidades");
			// Zero clears the mnemonic, so this item has no Alt shortcut.
			miCidades.setMnemonic(0);
			miCidades.setIcon(new ImageIcon(getClass().getResource("/images/miCidades.png")));
			miCidades.setName("miCidades");
			miCidades.addActionListener(new CtrlSCP(this));
		}
		return miCidades;
	}
	
	private JMenuItem getMiClientes() {
		if(miClientes == null) {
			miClientes = new JMenuItem();
			miClientes.setText("Clientes");
			miClientes.setIcon(new ImageIcon(getClass().getResource("/images/miClientes.png")));
			miClientes.setName("miClientes");
			miClientes.addActionListener(new CtrlSCP(this));
		}
		return miClientes;
	}
	
	/**
	 * This item is the only one in the Cadastro menu without an icon.
	 */
	private JMenuItem getMiEmpresa() {
		if(miEmpresa == null) {
			miEmpresa = new JMenuItem();
			miEmpresa.setText("Empresa");
			miEmpresa.setName("miEmpresa");
			miEmpresa.addActionListener(new CtrlSCP(this));
		}
		return miEmpresa;
	}
	
	private JMenuItem getMiProdutos() {
		if(miProdutos == null) {
			miProdutos = new JMenuItem();
			miProdutos.setText("Produtos");
			miProdutos.setIcon(new ImageIcon(getClass().getResource("/images/miProdutos.png")));
			miProdutos.setName("miProdutos");
			miProdutos.addActionListener(new CtrlSCP(this));
		}
		return miProdutos;
	}
	
	private JMenuItem getMiBalancas() {
		if(miBalancas == null) {
			miBalancas = new JMenuItem();
			miBalancas.setText("Balanças");
			miBalancas.setIcon(new ImageIcon(getClass().getResource("/images/miBalancas.png")));
			miBalancas.setName("miBalancas");
			miBalancas.addActionListener(new CtrlSCP(this));
		}
		return miBalancas;
	}
	
	private JMenuItem getMiCadNiveisAcesso() {
		if(miCadNiveisAcesso == null) {
			miCadNiveisAcesso = new JMenuItem();
			miCadNiveisAcesso.setText("Níveis de Acesso");
			miCadNiveisAcesso.setIcon(new ImageIcon(getClass().getResource("/images/miNiveisAcesso.png")));
			miCadNiveisAcesso.setName("miCadNivelAcesso");
			miCadNiveisAcesso.addActionListener(new CtrlSCP(this));
		}
		return miCadNiveisAcesso;
	}
	
	private JMenuItem getMiCadUsuarios() {
		if(miCadUsuarios == null) {
			miCadUsuarios = new JMenuItem();
			miCadUsuarios.setText("Usuários");
			miCadUsuarios.setIcon(new ImageIcon(getClass().getResource("/images/miUsuarios.png")));
			miCadUsuarios.setName("miCadUsuarios");
			miCadUsuarios.addActionListener(new CtrlSCP(this));
		}
		return miCadUsuarios;
	}
	
	private JMenuItem getMiSobre() {
		if(miSobre == null) {
			miSobre = new JMenuItem();
			miSobre.setText("Sobre");
			miSobre.setIcon(new ImageIcon(getClass().getResource("/images/miSobre.png")));
			miSobre.setName("miSobre");
			miSobre.addActionListener(new CtrlSCP(this));
		}
		return miSobre;
	}
	
	/**
	 * Disables widgets for each access flag equal to 0 and leaves them enabled for any other
	 * value. For example, getCadastro() == 0 turns off 2 buttons and 5 Cadastro menu items. It
	 * only ever disables and never re-enables, so calling it again for a less restricted user does
	 * not restore anything. It must run after the getters have created these fields, and after
	 * usuario is set.
	 */
	public void setaPermissoes() {
		NivelAcesso nivelAcesso = SCP.usuario.getNivelAcesso();
		if(nivelAcesso.getCadastro() == 0) {
			btClientes.setEnabled(false);
			btProdutos.setEnabled(false);
			miCidades.setEnabled(false);
			miClientes.setEnabled(false);
			miEmpresa.setEnabled(false);
			miProdutos.setEnabled(false);
			miBalancas.setEnabled(false);
		}
		if(nivelAcesso.getPesagem() == 0) {
			btPesagem.setEnabled(false);
		}
		nivelAcesso.getPesagemManual();
		if(nivelAcesso.getUsuarios() == 0) {
			btUsuarios.setEnabled(false);
			miCadNiveisAcesso.setEnabled(false);
			miCadUsuarios.setEnabled(false);
		}
		if(nivelAcesso.getConfiguracoes() == 0) {
			btConfiguracoes.setEnabled(false);
		}
	}
	
	/**
	 * The listener shows the wait cursor on the main container while ReportFactory builds the
	 * Clientes report. The finally block restores the default cursor whether the report succeeds
	 * or throws. JRException and SQLException are only printed, so the user gets no message on
	 * failure.
	 */
	private JMenuItem getMiRelatorioClientes() {
		if(miRelatorioClientes == null) {
			miRelatorioClientes = new JMenuItem();
			miRelatorioClientes.setText("Listagem de Clientes");
			miRelatorioClientes.setIcon(new ImageIcon(getClass().getResource("/images/miRelatorio.png")));
			miRelatorioClientes.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
					ReportFactory teste = null;
					try {
						// mainContainer exists because this item is only reachable after
						// initialize has built the window.
						mainContainer.setCursor(cursor);
						teste = new ReportFactory();
						teste.geraRelatorio("src/reports/Clientes.jrxml");
						
					}catch (JRException ex) {
						ex.printStackTrace();
					}catch(SQLException ee){
						ee.printStackTrace();
					}
					finally {
						cursor = Cursor.getDefaultCursor();
						mainContainer.setCursor(cursor);
					}
				}
			});
		}
		return miRelatorioClientes;
	}

	private JMenuItem getMiRelatorioFornecedores() {
		if(miRelatorioFornecedores == null) {
			miRelatorioFornecedores = new JMenuItem();
			miRelatorioFornecedores.setText("Listagem de Fornecedores");
			miRelatorioFornecedores.setIcon(new ImageIcon(getClass().getResource("/images/miRelatorio.png")));
			miRelatorioFornecedores.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// If creating ReportFactory fails, the early return skips geraRelatorio, which
					// would otherwise be called on null. Unlike the Clientes item, no wait cursor
					// is shown.
					ReportFactory teste=null;
					try {
						teste = new ReportFactory();
					} catch (SQLException e1) {
						e1.printStackTrace();
						return;
					}
					try {
						teste.geraRelatorio("src/reports/Fornecedores.jrxml");
					} catch (JRException ex) {
						ex.printStackTrace();
					}catch(SQLException ee){
						ee.printStackTrace();
					}
				}
			});
		}
		return miRelatorioFornecedores;
	}
	
	private JMenuItem getMiRelatorioProdutos() {
		if(miRelatorioProdutos == null) {
			miRelatorioProdutos = new JMenuItem();
			miRelatorioProdutos.setText("Listagem de Produtos");
			miRelatorioProdutos.setIcon(new ImageIcon(getClass().getResource("/images/miRelatorio.png")));
			miRelatorioProdutos.addActionListener(new ActionListener() {
	
				@Override
				public void actionPerformed(ActionEvent e) {
					// Same two-step flow as the Fornecedores item, using the Produtos template.
					ReportFactory teste=null;
					try {
						teste = new ReportFactory();
					} catch (SQLException e1) {
						e1.printStackTrace();
						return;
					}
					try {
						teste.geraRelatorio("src/reports/Produtos.jrxml");
					} catch (JRException ex) {
						ex.printStackTrace();
					}catch(SQLException ee){
						ee.printStackTrace();
					}
				}
			});
		}
		return miRelatorioProdutos;
	}
	
	
	private JMenuItem getMiMovimentacao() {
		if(miMovimentacao == null) {
			miMovimentacao = new JMenuItem();
			miMovimentacao.setText("Movimentação Clientes/Fornecedores");
			miMovimentacao.setIcon(new ImageIcon(getClass().getResource("/images/miRelatorio.png")));
			miMovimentacao.setName("miMovimentacao");
			miMovimentacao.addActionListener(new CtrlSCP(this));
		}
		return miMovimentacao;
	}

	/**
	 * GridBagLayout reports a maximum size of Integer.MAX_VALUE, so in the status bar's BoxLayout
	 * this panel takes all the spare width and pushes the version label to the right.
	 */
	private JPanel getJPanel() {
		if(jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
		}
		return jPanel;
	}
	
	private JMenuItem getMiRelatorioPesagem() {
		if(miRelatorioPesagem == null) {
			miRelatorioPesagem = new JMenuItem();
			// The label and the name ("miMovimentacaoProdutos") differ from the field name. The
			// click is handled by CtrlSCP.
			miRelatorioPesagem.setText("Movimentação de Produtos");
			miRelatorioPesagem.setIcon(new ImageIcon(getClass().getResource("/images/miRelatorio.png")));
			miRelatorioPesagem.setName("miMovimentacaoProdutos");
			miRelatorioPesagem.addActionListener(new CtrlSCP(this));
		}
		return miRelatorioPesagem;
	}
	
	/**
	 * This is the only tool bar button with a listener written inline. Its maximum size repeats
	 * the 100x90 that the other buttons take from BUTTON_WIDTH and BUTTON_HEIGHT.
	 */
	private JButton getBtEtiquetas() {
		if(btEtiquetas == null) {
			btEtiquetas = new JButton();
			btEtiquetas.setFont(Constantes.getFonteNegrito());
			btEtiquetas.setMaximumSize(new Dimension(100, 90));
			btEtiquetas.setPreferredSize(new Dimension(100, 80));
			btEtiquetas.setMnemonic('E');
			btEtiquetas.setFocusPainted(false);
			btEtiquetas.setHorizontalTextPosition(SwingConstants.CENTER);
			btEtiquetas.setIcon(new ImageIcon(getClass().getResource("/images/btReimprime.png")));
			btEtiquetas.setText("Etiquetas");
			btEtiquetas.setVerticalTextPosition(SwingConstants.BOTTOM);
			btEtiquetas.setName("btEtiquetas");
			btEtiquetas.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Each click builds a new FrmReimprime, so repeated clicks open separate
					// windows instead of reusing one.
					FrmReimprime frmReimprime = new FrmReimprime();
					frmReimprime.setCenterDesktop();
					frmReimprime.setVisible(true);
				}
				
			});
			
		}
		return btEtiquetas;
	}
	
	private JMenuItem getMiBackup() {
		if(miBackup == null) {
			miBackup = new JMenuItem();
			miBackup.setText("Backup");
			miBackup.setName("miBackup");
			miBackup.setIcon(new ImageIcon(getClass().getResource("/images/miConfiguracoes.png")));
			miBackup.addActionListener(new CtrlSCP(this));
		}
		return miBackup;
	}

	
	private JMenuItem getMiRelatorioLote() {
		if(miRelatorioLote == null) {
			miRelatorioLote = new JMenuItem();
			miRelatorioLote.setText("Movimentação por Lote");
			miRelatorioLote.setIcon(new ImageIcon(getClass().getResource("/images/miRelatorio.png")));
			miRelatorioLote.setName("miMovimentacaoLote");
			miRelatorioLote.addActionListener(new CtrlSCP(this));
		}
		return miRelatorioLote;
	}
	
	/**
	 * All startup runs on the Swing event thread via invokeLater.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {	
				try {
					// Set before any frame is built, so every component created afterwards uses
					// this look and feel. On failure the exception is printed and the default look
					// and feel remains.
					UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (UnsupportedLookAndFeelException e) {
					e.printStackTrace();
				}
				try {
					// Starts a Derby network server on port 1527, bound to the host read from
					// StandardDBProperties. Any failure is printed and startup continues, so the
					// window still opens even if the server did not start.
					NetworkServerControl servidor = new NetworkServerControl(InetAddress.getByName(StandardDBProperties.getInstance().getHost()), 1527);
					// Set before start, so the Derby engine that the server boots uses the
					// configured database directory as its home.
					System.setProperty("derby.system.home", StandardDBProperties.getInstance().getBanco());
					servidor.start(new PrintWriter(System.out));
				} catch (UnknownHostException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final SCP scp = new SCP();
				scp.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				// A return value of 1 leads to the login path. Any other value shows FrmValidacao
				// instead, and in that case the frame is never initialized or shown here.
				if(Unlock.verificaChave()==1) {
					FrmLogin frmLogin = new FrmLogin(scp);
					frmLogin.setModal(true);
					// Because the dialog is modal, setVisible blocks until the login closes. Only
					// after that are initialize and the permission checks run.
					frmLogin.setVisible(true);
					// initialize calls setaPermissoes, which reads the static usuario, so this
					// must come after the login.
					scp.initialize();
					scp.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
					scp.setVisible(true);
				}else {
					FrmValidacao frmValidacao = null;
					try {
						frmValidacao= new FrmValidacao(scp);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					frmValidacao.setVisible(true);
				}
				
			}
		});
	}
	
	/**
	 * Sets the frame to 1024x768 and then maximizes it. The 1024x768 size becomes the restored
	 * size when the user un-maximizes. setaPermissoes runs last because it needs the widgets
	 * created by getMainMenu and getMainContainer.
	 */
	public void initialize() {
		this.setSize(1024,768);
		this.setJMenuBar(this.getMainMenu());
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/logoDigitron.png")));				
		this.setContentPane(this.getMainContainer());
		this.setTitle(".: Gravity SCP - Sistema de Controle de Pesagem :. Empresa Exemplo ");
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
		this.setaPermissoes();
	}
	
	/**
	 * Builds the whole window body: the tool bar at the top, the status bar at the bottom and the
	 * desktop pane in the center. Calling it creates every tool bar button as a side effect.
	 */
	private JPanel getMainContainer() {
		if(mainContainer == null) {
			mainContainer = new JPanel();
			mainContainer.setLayout(new BorderLayout());
			mainContainer.add(getTbBarraSuperior(), BorderLayout.NORTH);
			mainContainer.add(getTbStatusInferior(), BorderLayout.SOUTH);
			mainContainer.add(getJDesktopPane(), BorderLayout.CENTER);
		}
		return mainContainer;
	}
	
	/**
	 * Writes the static field, so the user is replaced for every SCP instance, not only this one.
	 */
	public void setUsuario(Usuario usuario) {
		SCP.usuario = usuario;
	}
	
	public Usuario getUsuario() {
		return SCP.usuario;
	}
	
}
