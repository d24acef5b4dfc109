/*
 * Fixed payment schedule keyed by a digit from 0 to 9 held in finalNIS. Each constant of the
 * nested enum holds its digit and twelve day/month strings, January through December. findByKey
 * scans the ten constants in order and returns the one whose digit matches, or null for any other
 * key, so callers must check for null before reading a month.
 */
package br.com.lanvato.bolsafamilia.models;

public class PaymentCalendar {

    /**
     * Constants run from digit 1 to 9, then 0; values() returns them in that order.
     */
    public enum FinalDigitSchedule {
        /**
         * Dates are dd/MM text with no year. For example, FINAL1 gives 18/01 for January and 11/12
         * for December.
         */
        FINAL1 (1, "18/01", "13/02", "20/03", "13/04", "18/05", "19/06", "18/07", "18/08", "18/09", "18/10", "17/11", "11/12"),
        FINAL2 (2, "19/01", "14/02", "21/03", "17/04", "19/05", "20/06", "19/07", "21/08", "19/09", "19/10", "20/11", "12/12"),
        FINAL3 (3, "20/01", "15/02", "22/03", "18/04", "22/05", "21/06", "20/07", "22/08", "20/09", "20/10", "21/11", "13/12"),
        FINAL4 (4, "23/01", "16/02", "23/03", "19/04", "23/05", "22/06", "21/07", "23/08", "21/09", "23/10", "22/11", "14/12"),
        FINAL5 (5, "24/01", "17/02", "24/03", "20/04", "24/05", "23/06", "24/07", "24/08", "22/09", "24/10", "23/11", "15/12"),
        FINAL6 (6, "25/01", "20/02", "27/03", "24/04", "25/05", "26/06", "25/07", "25/08", "25/09", "25/10", "24/11", "18/12"),
        FINAL7 (7, "26/01", "21/02", "28/03", "25/04", "26/05", "27/06", "26/07", "28/08", "26/09", "26/10", "27/11", "19/12"),
        FINAL8 (8, "27/01", "22/02", "29/03", "26/04", "29/05", "28/06", "27/07", "29/08", "27/09", "27/10", "28/11", "20/12"),
        FINAL9 (9, "30/01", "23/02", "30/03", "27/04", "30/05", "29/06", "28/07", "30/08", "28/09", "30/10", "29/11", "21/12"),
        FINAL0 (0, "31/01", "24/02", "31/03", "28/04", "31/05", "30/06", "31/07", "31/08", "29/09", "31/10", "30/11", "22/12");

        /**
         * Unique across constants, so the first match in findByKey is the only match.
         */
        private int finalNIS;

        private String janeiro;
        private String fevereiro;
        private String marco;
        private String abril;
        private String maio;
        private String junho;
        private String julho;
        private String agosto;
        private String setembro;
        private String outubro;
        private String novembro;
        private String dezembro;

        /**
         * Arguments are positional: after the digit, the twelve strings go January first, and
         * swapping two would silently mislabel months.
         */
        private FinalDigitSchedule (int finalNIS, String janeiro, String fevereiro, String marco, String abril, String maio, String junho, String julho,
                                String agosto, String setembro, String outubro, String novembro, String dezembro) {
            this.finalNIS = finalNIS;
            this.janeiro = janeiro;
            this.fevereiro = fevereiro;
            this.marco = marco;
            this.abril = abril;
            this.maio = maio;
            this.junho = junho;
            this.julho = julho;
            this.agosto = agosto;
            this.setembro = setembro;
            this.outubro = outubro;
            this.novembro = novembro;
            this.dezembro = dezembro;
        }

        /**
         * Example: findByKey(0) passes FINAL1 to FINAL9 and returns FINAL0 on the tenth check,
         * while findByKey(10) checks all ten and returns null.
         */
        public static FinalDigitSchedule findByKey(int key) {
            for (FinalDigitSchedule e : FinalDigitSchedule.values())
                if (e.getFinalNIS() == key) return e;

            return null;
        }

        /**
         * Each month has its own getter; no method takes a month number, so picking a month by
         * index needs a switch at the call site.
         */
        public String getAbril() {
            return abril;
        }

        public String getAgosto() {
            return agosto;
        }

        public String getDezembro() {
            return dezembro;
        }

        public String getFevereiro() {
            return fevereiro;
        }

        public int getFinalNIS() {
            return finalNIS;
        }

        public String getJaneiro() {
            return janeiro;
        }

        public String getJulho() {
            return julho;
        }

        public String getJunho() {
            return junho;
        }

        public String getMaio() {
            return maio;
        }

        public String getMarco() {
            return marco;
        }

        public String getNovembro() {
            return novembro;
        }

        public String getOutubro() {
            return outubro;
        }

        public String getSetembro() {
            return setembro;
        }
    }
}
