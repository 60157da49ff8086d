/*
 * Routes clicks on the main window's buttons and menu items to the matching forms, and packs a
 * file or folder tree into a ZIP archive. actionPerformed takes the component name of the event
 * source as a command and opens the form tied to it. Most forms are built with the SCP window
 * given to the constructor and shown as modal dialogs. zip opens the output stream, walks the
 * source through addFile recursively, then flushes and closes the stream.
 */
package control;

import gui.FrmCadBalanca;
import gui.FrmCadCidade;
import gui.FrmCadCliente;
import gui.FrmCadEmpresa;
import gui.FrmCadNivelAcesso;
import gui.FrmCadProduto;
import gui.FrmCadUsuario;
import gui.FrmConfiguracoes;
import gui.FrmPesagem;
import gui.FrmRelatorios;
import gui.FrmSobre;
import gui.SCP;

import beltania.FrmBackup;
import beltania.FrmMovimentacaoLote;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class CtrlSCP implements ActionListener {

	// Atributos
	SCP scp = null;

	public CtrlSCP(SCP scp) {
		this.scp = scp;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The command starts as "", so a source that is neither a JButton nor a JMenuItem matches
		// no branch and nothing opens.
		String command = "";

		if (e.getSource() instanceof JButton) {
			JButton b = (JButton) e.getSource();
			command = b.getName();
			
		} else if (e.getSource() instanceof JMenuItem) {
			JMenuItem j = (JMenuItem) e.getSource();
			command = j.getName();
			
		}

		// The first four checks are separate ifs, and btProdutos starts the else-if chain that
		// follows. A name equals only one command string, so at most one branch runs per event.
		if (command.equals("btEntrada")) {
			// This form is not set modal, so setVisible returns at once and the main window stays
			// usable.
			FrmPesagem frmEntrada = new FrmPesagem(scp);
			frmEntrada.setVisible(true);

		} 
		if (command.equals("btConfiguracoes")) {
			FrmConfiguracoes frmConfiguracoes = new FrmConfiguracoes(scp);
			frmConfiguracoes.setModal(true);
			frmConfiguracoes.setVisible(true);
			
		}
		if (command.equals("btUsuarios")) {
			FrmCadUsuario frmCadUsuario = new FrmCadUsuario(scp);
			frmCadUsuario.setModal(true);
			frmCadUsuario.setVisible(true);
			
		} 
		if (command.equals("btClientes")) {
			// The wait cursor is set on the main window while the client form is built.
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	        scp.setCursor(cursor);
	        
			FrmCadCliente frmCadCliente = new FrmCadCliente(scp);
			frmCadCliente.setModal(true);
			frmCadCliente.setVisible(true);
			
			// A modal setVisible blocks until the dialog closes, so the default cursor comes back
			// only after the client form is dismissed.
			cursor = Cursor.getDefaultCursor();
	        scp.setCursor(cursor);
			
		} 
		if (command.equals("btProdutos")) {
			FrmCadProduto frmCadProduto = new FrmCadProduto(scp);
			frmCadProduto.setModal(true);
			frmCadProduto.setVisible(true);
			
		} else if (command.equals("btSair")) {
			Object[] options = { "Sim", "Não" };

			// showOptionDialog returns the index of the chosen option. "Sim" is index 0, which
			// equals YES_OPTION. "Não" gives 1 and closing the dialog gives -1, and both leave the
			// program running.
			int i = JOptionPane.showOptionDialog(null, "Tem certeza que deseja sair?", "Saída", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			if (i == JOptionPane.YES_OPTION) {
				System.exit(0);
				
			} 
		} else if (command.equals("miCidades")) {
			FrmCadCidade frmCadCidade = new FrmCadCidade(scp);
			frmCadCidade.setModal(true);
			frmCadCidade.setVisible(true);
			
		}else if (command.equals("miClientes")) {
			FrmCadCliente frmCadCliente = new FrmCadCliente(scp);
			frmCadCliente.setModal(true);
			frmCadCliente.setVisible(true);
			
		} else if (command.equals("miEmpresa")) {
			FrmCadEmpresa frmCadEmpresa = new FrmCadEmpresa(scp);
			frmCadEmpresa.setModal(true);
			frmCadEmpresa.setVisible(true);
			
		} else if (command.equals("miProdutos")) {
			FrmCadProduto frmCadProduto = new FrmCadProduto(scp);
			frmCadProduto.setModal(true);
			frmCadProduto.setVisible(true);
			
		} else if (command.equals("miBalancas")) {
			FrmCadBalanca frmCadBalanca = new FrmCadBalanca(scp);
			frmCadBalanca.setModal(true);
			frmCadBalanca.setVisible(true);
			
		} else if (command.equals("miPesagemEntrada")) {
			FrmPesagem frmPesagemEntrada = new FrmPesagem(scp);
			frmPesagemEntrada.setModal(true);
			frmPesagemEntrada.setVisible(true);
		
		} else if (command.equals("miCadNivelAcesso")) {
			FrmCadNivelAcesso frmCadNivelAcesso = new FrmCadNivelAcesso(scp);
			frmCadNivelAcesso.setModal(true);
			frmCadNivelAcesso.setVisible(true);
			
		} else if (command.equals("miCadUsuarios")) {
			FrmCadUsuario frmCadUsuario = new FrmCadUsuario(scp);
			frmCadUsuario.setModal(true);
			frmCadUsuario.setVisible(true);
			
		} else if (command.equals("miConfiguracoes")) {
			FrmConfiguracoes frmConfiguracoes = new FrmConfiguracoes(scp);
			frmConfiguracoes.setModal(true);
			frmConfiguracoes.setVisible(true);
			
		} else if (command.equals("miSobre")) {
			FrmSobre frmSobre = new FrmSobre(scp);
			frmSobre.setModal(true);
			frmSobre.setVisible(true);
		
		} else if (command.equals("miConteudo")) {
			
		} else if (command.equals("miMovimentacaoProdutos")) {
			// The report form is shown without setModal, so this handler returns at once.
			FrmRelatorios frmRelatorios = new FrmRelatorios(scp);
			frmRelatorios.setVisible(true);
		
		} else if (command.equals("miMovimentacaoLote")) {
			// These two forms are built without the SCP window and placed by their own
			// setCenterDesktop before being shown non-modally.
			FrmMovimentacaoLote frmMovimentacaoLote = new FrmMovimentacaoLote();
			frmMovimentacaoLote.setCenterDesktop();
			frmMovimentacaoLote.setVisible(true);
			
		} else if (command.equals("miBackup")) {
			FrmBackup frmBackup = new FrmBackup();
			frmBackup.setCenterDesktop();
			frmBackup.setVisible(true);
			
		} 
	}

	// Compactação de arquivos e pastas em ZIP
	ZipOutputStream zos = null;

	public void zip(File origem, File destinoZIP) throws IOException {
		// FileOutputStream creates or truncates the destination file. The stream is also kept in
		// the zos field.
		zos = new ZipOutputStream(new FileOutputStream(destinoZIP));
		try {
			// The source is passed twice: once as the item to add and once as the root that entry
			// names are made relative to.
			addFile(origem, zos, origem);

			zos.flush();
		} finally {
			// The stream is closed in finally even when addFile throws. Closing it also writes the
			// archive's central directory.
			zos.close();
		}
	}

	/**
	 * A directory recurses into each of its children and a file becomes one entry. An empty
	 * directory has no children to visit, so it adds nothing to the archive.
	 */
	public void addFile(File arquivo, ZipOutputStream zos, File pastaPrincipal) throws IOException {
		if (arquivo.isDirectory()) {
			for (File a : arquivo.listFiles()) {
				addFile(a, zos, pastaPrincipal);
			}

		} else {
			// The same 4096-byte size serves as the BufferedInputStream buffer and as the copy
			// chunk.
			final int TAMANHO_BUFFER = 4096;

			byte[] dados = new byte[TAMANHO_BUFFER];
			BufferedInputStream origem = null;

			try {
				origem = new BufferedInputStream(new FileInputStream(arquivo), TAMANHO_BUFFER);

				String nomeEntrada = arquivo.getAbsolutePath();
				System.out.println(nomeEntrada);

				// Nome da entrada relativo à pasta principal
				if (pastaPrincipal.isDirectory()) {
					// The root's path plus one separator is cut off the front. For example, root
					// /dados/base (11 characters) and file /dados/base/sub/a.txt give "sub/a.txt".
					nomeEntrada = nomeEntrada.substring(pastaPrincipal.getAbsolutePath().length() + 1);
				} else {
					// When the root is a single file, the entry is its bare name, so zipping
					// /tmp/a.txt yields the entry "a.txt".
					nomeEntrada = arquivo.getName();
				}

				ZipEntry entry = new ZipEntry(nomeEntrada);
				// putNextEntry starts this entry. The next putNextEntry or the final close ends
				// it.
				zos.putNextEntry(entry);

				int cont;
				// read returns -1 at end of file, and only cont bytes are written each pass. A
				// 10000-byte file is copied as 4096, 4096 and 1808 bytes.
				while ((cont = origem.read(dados, 0, TAMANHO_BUFFER)) != -1) {
					zos.write(dados, 0, cont);
				}

			} finally {
				if (origem != null) {
					// Only the input file is closed here; the zip stream stays open for the
					// remaining files.
					origem.close();
				}
			}
		}
	}
}
