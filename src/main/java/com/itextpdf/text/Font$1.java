package com.itextpdf.text;
