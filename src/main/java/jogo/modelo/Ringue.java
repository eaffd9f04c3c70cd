/*
 * Holds both fighters, the connection and match-running flags, and the current Lance, and turns a
 * completed Lance into damage. lutador1 is the local fighter and lutador2 the opponent;
 * realizaCalculo subtracts points, then verificaAcabou, verificaVenceu and verificaDaVez read the
 * outcome.
 */
package jogo.modelo;

public class Ringue {
    private Lutador lutador1;
    private Lutador lutador2;
    private boolean partidaEmAndamento;
    private boolean conectado=false;
    private Lance lanceAtual;

    public Ringue(){
        this.partidaEmAndamento=false;
        this.lutador1=new Lutador();
        this.lutador2=new Lutador();
        // The initial Lance has a null attacker, so realizaCalculo and verificaDaVez need one set
        // first.
        this.lanceAtual = new Lance();
    }

    public void setDefesaLance(int defesa){
        this.lanceAtual.setDefesa(defesa);
    }
    
    /**
     * Changes the current Lance in place, so whichever object setLanceAtual stored is the one sent
     * afterwards.
     */
    public void setAtaqueLance(int ataque, Lutador atacante){
        this.lanceAtual.setAtaque(ataque);
        this.lanceAtual.setJogadorAtacante(atacante);
    }

    public Lance getLanceAtual() {
        return lanceAtual;
    }

    public void setLanceAtual(Lance lanceAtual) {
        this.lanceAtual = lanceAtual;
    }
    
    
    /**
     * Resets points to 200 so a new match starts fresh on the same Lutador object.
     */
    public void criarJogador1(String nome, int guarda){
        this.lutador1.setGuarda(guarda);
        this.lutador1.setNome(nome);
        this.lutador1.setPdv(200);
    }
    
    public void criarJogador2(String nome, int guarda){
        this.lutador2.setGuarda(guarda);
        this.lutador2.setNome(nome);
        this.lutador2.setPdv(200);
    }

    public boolean informarEmAndamento() {
        return partidaEmAndamento;
    }

    public boolean informarConectado() {
        return conectado;
    }

    public void estabeleceConectado(boolean valor) {
        this.conectado = valor;
    }

    public void estabeleceEmAndamento(boolean valor) {
        this.partidaEmAndamento = valor;
    }
    
    public Lutador getLutador1() {
        return lutador1;
    }

    public void setLutador1(Lutador lutador1) {
        this.lutador1 = lutador1;
    }

    public Lutador getLutador2() {
        return lutador2;
    }

    public void setLutador2(Lutador lutador2) {
        this.lutador2 = lutador2;
    }
    
    /**
     * A guard-1 attacker deals 30 for 1 against 2 and for 3 against 4, and 20 for 2 against 1 and
     * for 4 against 3; any other guard swaps 20 and 30. Every other pair, including a defense of 0
     * or equal moves, deals 0. E.g. guard 2, attack 2, defense 1 gives 30, so a defender at 200
     * drops to 170.
     */
    public void realizaCalculo(){
        Lutador atacante = this.lanceAtual.getJogadorAtacante();
        int atq = this.lanceAtual.getAtaque();
        int def = this.lanceAtual.getDefesa();
        int dano = 0;
        if (atacante.getGuarda() == 1) {
            if ((atq == 1) && (def == 2)) {//1-2 = -30 PONTOS para defensor
                dano = 30;
            }
            if ((atq == 2) && (def == 1)) {
                dano = 20;
            }
            if ((atq == 3) && (def == 4)) {
                dano = 30;
            }
            if ((atq == 4) && (def == 3)) {
                dano = 20;
            }
        } else {
            if ((atq == 1) && (def == 2)) {
                dano = 20;
            }
            if ((atq == 2) && (def == 1)) {
                dano = 30;
            }
            if ((atq == 3) && (def == 4)) {
                dano = 20;
            }
            if ((atq == 4) && (def == 3)) {
                dano = 30;
            }
        }
        // Compared by name and guard, so an attacker object received from the other side still
        // maps to a local fighter; any attacker not equal to lutador1 damages lutador1.
        if (atacante.equals(lutador1)) {
            this.lutador2.setPdv(this.lutador2.getPdv()-dano);
        } else {
            this.lutador1.setPdv(this.lutador1.getPdv()-dano);
        }
    }

    public boolean verificaAcabou() {
        boolean acabou = false;
        // A fighter is out at 0 points or below; both are checked since either side may have been
        // hit.
        if (this.lutador1.getPdv()<1){
            acabou = true;
        }
        if(this.lutador2.getPdv()<1){
            acabou = true;
        }
        return acabou;
    }

    /**
     * Only lutador2's points decide a win; it is read after verificaAcabou returns true.
     */
    public boolean verificaVenceu() {
        boolean venceu = false;
        if(this.lutador2.getPdv()<1){
            venceu = true;
        }
        return venceu;
    }

    /**
     * True when the last attacker was lutador2, which hands the next attack to the local side.
     */
    public boolean verificaDaVez() {
        boolean ehVez = false;
        if(this.lanceAtual.getJogadorAtacante().equals(lutador2)){
            ehVez=true;
        }
        return ehVez;
    }
}
