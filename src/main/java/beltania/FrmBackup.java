/*
 * Shows a small window that zips the database location into an archive named with the current
 * time. The first button stores a chosen directory in localBackup. The second builds the archive
 * path from that directory and a timestamp, then calls zip, which opens the shared zos stream and
 * hands the source to addFile. addFile walks directories recursively and writes each regular file
 * as one entry, named relative to the source root. A folder has to be chosen before the backup
 * runs, since localBackup is only assigned by the chooser.
 */
package beltania;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.EmptyBorder;

import standard.StandardDBProperties;

@SuppressWarnings("serial")
public class FrmBackup extends JFrame {

	private JPanel contentPane;
	/**
	 * Absolute path of the directory approved in the chooser; null until the first approval, and
	 * each later approval replaces it.
	 */
	private String localBackup;

	/**
	 * Create the frame.
	 */
	public FrmBackup() {
		
		setIconImage(Toolkit.getDefaultToolkit().getImage(FrmBackup.class.getResource("/images/logoDigitron.png"))); 
		setTitle("Backup Banco de Dados");
		setResizable(false);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 368, 131);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		
		JButton btnSelecionarLocal = new JButton("Selecionar Local");
		btnSelecionarLocal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				JFileChooser jFileChooser1 = new JFileChooser();
				
				jFileChooser1.setApproveButtonText("Selecionar");
				jFileChooser1.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		         
				// Passing null as the button text keeps the approve text set above; cancelling or
				// closing returns something other than APPROVE_OPTION and leaves localBackup
				// unchanged.
				int returnVal = jFileChooser1.showDialog(contentPane, null);
		         
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					JOptionPane.showMessageDialog(contentPane, "Diretório selecionado: " + jFileChooser1.getSelectedFile().getAbsolutePath());
		           localBackup = jFileChooser1.getSelectedFile().getAbsolutePath();
				}	
			}
		});
		btnSelecionarLocal.setFont(new Font("Tahoma", Font.PLAIN, 17));
		
		JButton btnIniciarBackup = new JButton("Iniciar Backup");
		btnIniciarBackup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The timestamp resolves to the second, so two backups started in the same
					// second get the same file name and the second one overwrites the first.
					SimpleDateFormat formatador = new SimpleDateFormat("ddMMyyyy_HHmmss");
					Date hora = new Date();
					String horaAtual = formatador.format(hora);
					// The source comes from StandardDBProperties: a single file becomes one entry,
					// and a directory is archived with all its files.
					zip(new File(StandardDBProperties.getInstance().getBanco()), new File(localBackup+"/"+"Backup"+"_"+horaAtual+".zip"));
					JOptionPane.showMessageDialog(null, "Cópia de segurança realizada com sucesso.");
				} catch (IOException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, "Falha ao gerar o backup, tente novamente.");
				}
				
			}
		});
		btnIniciarBackup.setFont(new Font("Tahoma", Font.PLAIN, 17));
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(GroupLayout.Alignment.LEADING, gl_contentPane.createSequentialGroup()
					.addGap(2)
					.addComponent(btnSelecionarLocal, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(btnIniciarBackup, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(13, Short.MAX_VALUE))
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_contentPane.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnSelecionarLocal, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE).addComponent(btnIniciarBackup, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(17, Short.MAX_VALUE))
		);
		contentPane.setLayout(gl_contentPane);
	}
	
	
	public void setCenterDesktop(){
	      int x=0;
	      int y=0;
	      Toolkit tk = Toolkit.getDefaultToolkit();
	      Dimension screen = tk.getScreenSize();
	      // Subtracts half the frame size from half the screen size with integer division: a
	      // 1920x1080 screen and this 368x131 frame give x = 960 - 184 = 776 and y = 540 - 65 =
	      // 475. Call it after the size is set.
	      x=screen.width/2-getWidth()/2;
	      y=screen.height/2-getHeight()/2;
	      setLocation(x,y);
	}
	
	/**
	 * Holds the archive stream in progress and is replaced on every zip call; addFile gets the
	 * stream as a parameter.
	 */
	ZipOutputStream zos = null;

	public void zip (File origem, File destinoZIP) throws IOException{
		zos = new ZipOutputStream(new FileOutputStream(destinoZIP));
		try {
			addFile(origem, zos, origem);
			zos.flush();//atualiza o conteúdo do arquivo zip na memória para o disco
		} finally {
			// Closing in finally writes the zip central directory and releases the file even when
			// addFile throws; the archive then holds only the entries written before the failure.
			zos.close();
		}
	}

	public void addFile(File arquivo, ZipOutputStream zos, File pastaPrincipal) throws IOException {
		
		// Directories add no entry of their own, so an empty directory leaves nothing in the
		// archive.
		if(arquivo.isDirectory()){
			for(File arquivoFilho : arquivo.listFiles()){
				addFile(arquivoFilho, zos, pastaPrincipal);
			}
			return;
		}
		
		final int TAMANHO_BUFFER = 4096;
		byte[] dados = new byte[TAMANHO_BUFFER];
		
		// cria um fluxo de leitura para o arquivo
		BufferedInputStream origem = null;
		try {
			origem = new BufferedInputStream(new FileInputStream(arquivo),
					TAMANHO_BUFFER);
 
			String nomeEntrada = arquivo.getAbsolutePath();
			System.out.println(nomeEntrada);
			if(pastaPrincipal.isDirectory()){
				// Drops the root path plus one separator character: root /data/db and file
				// /data/db/sub/a.dat give the entry name sub/a.dat.
				nomeEntrada = nomeEntrada.substring(pastaPrincipal
						.getAbsolutePath().length() + 1);
			}else{
				// When the root itself is a file, the entry is just its name, with no folders.
				nomeEntrada = arquivo.getName();
			}
			
			ZipEntry entrada = new ZipEntry(nomeEntrada);
 
			zos.putNextEntry(entrada);
 
			// adiciona o arquivo no stream de saida
			int cont;
			// read returns the count of bytes actually filled, up to 4096, or -1 at the end, so
			// each pass writes only cont bytes from the buffer.
			while ((cont = origem.read(dados, 0, TAMANHO_BUFFER)) != -1) {
				zos.write(dados, 0, cont);
			}
 
		} finally {
			// fecha a origem
			if (origem != null) {
				origem.close();
			}
		}
	}	

}
